/*
 * Running ok first calls stopLoad on the canvas with an argument of 0, then toasts the stored text
 * through the canvas's Main.
 */
package com.main.event;

import com.main.MainCanvas;
import com.solvaza.AbsBaseEvent;

/**
 * Closes the loading dialog and shows the given text.
 */
public class StopLoadEvent extends AbsBaseEvent {
	MainCanvas main;
	String str;

	public StopLoadEvent(MainCanvas main, String str) {
		this.main = main;
		this.str = str;
	}

	@Override
	public void ok() {
		main.stopLoad(0);
		main.main.showToast(str);
	}
}

/*
 * Running ok only calls CallBack on the XCallBack stored at construction, so the result depends
 * entirely on what that callback does.
 */
package com.main.event;

import com.main.MainCanvas;
import com.solvaza.AbsBaseEvent;
import com.solvaza.XCallBack;

/**
 * Reports to the load page that start-up is done.
 */
public class InitResEvent extends AbsBaseEvent {
	XCallBack callback;

	public InitResEvent(XCallBack callback, MainCanvas main) {
		this.callback = callback;
	}

	@Override
	public void ok() {
		callback.CallBack();
	}
}

/*
 * A queued event that, when run, asks the stored canvas to switch to pageID, handing obj to that
 * page.
 */
package com.main.event;

import com.solvaza.AbsBaseEvent;
import com.solvaza.MainCanvasIF;

public class ChangePageEvent extends AbsBaseEvent {
	MainCanvasIF canvas;
	int pageID;
	Object obj;

	public ChangePageEvent(MainCanvasIF canvas, int pageID, Object obj) {
		this.canvas = canvas;
		this.pageID = pageID;
		this.obj = obj;
	}

	@Override
	public void ok() {
		canvas.changePage(pageID, obj);
	}
}

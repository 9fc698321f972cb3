/*
 * Asks for confirmation through RDialog before exiting; the confirm action is the inner exit
 * event, which finishes the activity held by MainCanvas.
 */
package com.main.event;

import com.data.DialogData;
import com.main.MainCanvas;
import com.solvaza.AbsBaseEvent;
import com.view.ui.RDialog;

public class ExitEvent extends AbsBaseEvent{
	
	MainCanvas main;

	public ExitEvent(MainCanvas main) {
		this.main = main;
	}
	
	@Override
	public void ok() {
		final String title = "退出";
		final String con = "确认退出《心情测试Beta1.0》？";
		final DialogData dd = new DialogData(title, con, "确定", "取消", new exit(), null);
		RDialog.showdialog(main, dd);
	}
	
	/**
	 * Passed as the confirm action of the dialog; nothing is passed for cancel.
	 */
	class exit extends AbsBaseEvent{
		
		public void ok() {
			main.main.finish();
		}
		
	}

}

/*
 * Running ok builds a new DownloadEvent for the stored canvas and runs its ok immediately, on the
 * same thread.
 */
package com.main.event;

import com.main.MainCanvas;
import com.solvaza.AbsBaseEvent;

/**
 * 提示安装：runs DownloadEvent for the canvas.
 */
public class InstallEvent extends AbsBaseEvent {
	MainCanvas main;

	public InstallEvent(MainCanvas main) {
		this.main = main;
	}

	@Override
	public void ok() {
		new DownloadEvent(main).ok();
	}
}

/*
 * Runs as a TimerTask: each run calls the subclass's ok() and then logs the subclass's class name.
 */
package com.solvaza;

import com.util.P;

import java.util.TimerTask;

public abstract class AbsBaseEvent extends TimerTask {

	public abstract void ok();

	@Override
	public final void run() {
		ok();
		P.debug("delay time=" + this.getClass().getName());
	}
}

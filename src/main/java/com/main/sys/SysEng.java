/*
 * Runs queued events one at a time, in arrival order, on a single background thread, and hands
 * delayed events to a Timer instead of the queue.
 */
package com.main.sys;

import com.solvaza.AbsBaseEvent;
import com.util.P;

import java.util.Timer;
import java.util.Vector;

public class SysEng extends Thread {
	private static SysEng syseng;

	private Thread thread;
	private boolean isrun = true;
	private Vector<AbsBaseEvent> vec = null;
	private Timer timer = null;

	protected SysEng() {
		vec = new Vector<AbsBaseEvent>();
		timer = new Timer();
	}

	public static SysEng getInstance() {
		if (syseng == null) {
			syseng = new SysEng();
		}
		return syseng;
	}

	public void start() {
		// Repeat calls start no second worker thread.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	public void addDelayEvent(AbsBaseEvent event, long delaytimes) {
		// Delayed events run on the Timer's own thread, not on the queue thread.
		timer.schedule(event, delaytimes);
	}

	public void addEvent(AbsBaseEvent event) {
		synchronized (vec) {
			vec.add(event);
			vec.notify();
		}
	}

	public void run() {
		try {
			while (isrun) {
				synchronized (vec) {
					if (vec.size() > 0) {

					} else {
						// Sleeps until addEvent notifies. An interrupt here leaves the loop and
						// ends the thread.
						vec.wait();
						continue;
					}
				}
				if (vec.size() > 0) {
					AbsBaseEvent e = vec.elementAt(0);
					// Runs ok() outside the lock, so addEvent is not blocked. An exception ends
					// only this event.
					try {
						e.ok();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// The event is removed only after ok() returns, so events added meanwhile wait
					// behind it.
					vec.removeElementAt(0);
					P.debug("" + e.getClass().getName());
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}

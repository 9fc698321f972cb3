/*
 * A hook for objects that must react when the app restarts.
 */
package com.solvaza;

public interface OnRestartAble {

	public void onRestart();
}

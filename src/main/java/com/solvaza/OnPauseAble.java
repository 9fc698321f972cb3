/*
 * A hook for objects that must react when the app pauses.
 */
package com.solvaza;

public interface OnPauseAble {

	public void onPause();
}

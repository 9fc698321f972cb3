/*
 * A hook for objects that must react when the app resumes.
 */
package com.solvaza;

public interface OnResumeAble {

	public void onResume();
}

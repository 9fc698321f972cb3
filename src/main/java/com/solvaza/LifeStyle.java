/*
 * Mirrors the Activity lifecycle callbacks one to one, including the state Bundle for create and
 * save, so an implementer can react to each phase.
 */
package com.solvaza;

import android.os.Bundle;

/**
 * Activity lifecycle calls that Main hands on to its drawing view.
 */
public interface LifeStyle {
	public void onCreate(Bundle icicle);

	public void onStart();

	public void onRestart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onDestroy();

	public void onSaveInstanceState(Bundle outState);
}

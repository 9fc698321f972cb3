/*
 * Runs the game once without a screen and writes a full-quality PNG of one drawn frame, printing
 * the file's absolute path so it can be opened.
 */
package com.main;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the game with Robolectric as its host and saves the game page to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Main main = Host.start();
		// The path is relative to the working directory the test runs in.
		File out = new File("target/screen.png");
		try (FileOutputStream fos = new FileOutputStream(out)) {
			Host.draw(main).compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println(out.getAbsolutePath());
	}
}

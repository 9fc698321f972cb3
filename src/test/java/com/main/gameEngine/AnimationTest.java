/*
 * Checks two animations by drawing them into bitmaps and reading pixels under native graphics.
 * Animation cuts a sheet into equal frames and steps through a chosen list of them at most once
 * per 120 ms. AddNumAnimation adds its number to the shared MainCanvas.user.score when built, then
 * each draw moves its text up and fades it until the thirteenth draw calls back.
 */
package com.main.gameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.main.MainCanvas;
import com.solvaza.XCallBack;
import com.util.Const;
import com.util.T;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Sprite sheet frames chosen by setFram, and the score that rises and fades.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationTest {

	/** Draws the animation's current frame into a tile and reads the tile's centre. */
	static int shown(Animation anim) {
		// Every frame in these tests is one solid colour, so the centre pixel tells which frame
		// was drawn.
		Bitmap tile = Bitmap.createBitmap(Const.titleW, Const.titleH, Bitmap.Config.ARGB_8888);
		anim.draw(new Canvas(tile), new Paint(), 0, 0);
		return tile.getPixel(Const.titleW / 2, Const.titleH / 2);
	}

	@Test
	public void showsTheChosenFramesOfTheSheetEvery120Ms() throws InterruptedException {
		int[] colours = { Color.RED, Color.GREEN, Color.BLUE, Color.WHITE };
		// A 20x20 sheet of four 10x10 quadrants: frame i sits at column i % 2 and row i / 2, so
		// frame 3 (white) starts at (10, 10) and frame 2 (blue) at (0, 10).
		Bitmap sheet = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 4; i++)
			for (int x = 0; x < 10; x++)
				for (int y = 0; y < 10; y++)
					sheet.setPixel(i % 2 * 10 + x, i / 2 * 10 + y, colours[i]);
		Animation anim = new Animation(sheet, 10, 10);
		assertEquals(4, anim.totalFrames);
		anim.setShowWH(10, 10);
		assertEquals(Color.RED, shown(anim));

		// Only frames 3 and 2 are cycled from here; which of them comes first is not pinned, so
		// either white or blue is accepted.
		anim.setFram(new int[] { 3, 2 });
		anim.nextFrame();
		int first = shown(anim);
		// A second step straight after the first must not advance, since under 120 ms have passed.
		anim.nextFrame();
		assertEquals(first, shown(anim));
		// 130 ms exceeds the 120 ms interval, so the next step advances; after one more the
		// two-frame list wraps back to the first.
		Thread.sleep(130);
		anim.nextFrame();
		int second = shown(anim);
		assertTrue(first != second);
		assertTrue(first == Color.WHITE || first == Color.BLUE);
		assertTrue(second == Color.WHITE || second == Color.BLUE);
		Thread.sleep(130);
		anim.nextFrame();
		assertEquals(first, shown(anim));
	}

	@Test
	public void addsToTheScoreThenRisesAndFadesUntilItCallsBack() {
		// The score is static and shared, so it is read before the constructor adds 10 to it.
		int score = MainCanvas.user.score;
		AddNumAnimation anim = new AddNumAnimation("+10", 10);
		assertEquals(score + 10, MainCanvas.user.score);
		final int[] calls = { 0 };
		anim.setCallback(new XCallBack() {
			public void CallBack() {
				calls[0]++;
			}

			public void CallBack(int nid, String str) {
			}

			public void CallBack(int ntype, int action) {
			}
		});
		int top = 0, alpha = 0;
		for (int i = 1; i <= 13; i++) {
			Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
			anim.draw(new Canvas(screen), new Paint(), 50, 100);
			// Scanning rows from the top, drawnTop is the first row with any visible pixel and
			// drawnAlpha the strongest alpha anywhere.
			int drawnTop = -1, drawnAlpha = 0;
			for (int y = 0; y < 200; y++)
				for (int x = 0; x < 200; x++) {
					int pixelAlpha = Color.alpha(screen.getPixel(x, y));
					if (pixelAlpha > 0 && drawnTop < 0)
						drawnTop = y;
					drawnAlpha = Math.max(drawnAlpha, pixelAlpha);
				}
			// From the second draw on the text must be exactly 2 pixels higher and fainter, e.g. a
			// top at row 80 goes to 78 then 76.
			if (i > 1) {
				assertEquals(top - 2, drawnTop);
				assertTrue(drawnAlpha < alpha);
			}
			top = drawnTop;
			alpha = drawnAlpha;
			// The callback must not run during the first twelve draws and must run once on the
			// thirteenth.
			assertEquals(i < 13 ? 0 : 1, calls[0]);
		}
	}

	/** Counts the pixels that are not wholly transparent. */
	static int inked(Bitmap bitmap) {
		int count = 0;
		for (int y = 0; y < bitmap.getHeight(); y++)
			for (int x = 0; x < bitmap.getWidth(); x++)
				if (Color.alpha(bitmap.getPixel(x, y)) > 0)
					count++;
		return count;
	}

	@Test
	public void showsItsWholeTextFromBothConstructors() {
		for (String text : new String[] { "7", "-5" })
			for (int size : new int[] { 34, 36 }) {
				// The test pairs text size 34 with the two-argument constructor and 36 with the
				// coloured one.
				AddNumAnimation anim = size == 34 ? new AddNumAnimation(text, 0)
						: new AddNumAnimation(text, 0, Color.YELLOW);
				Bitmap screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
				anim.draw(new Canvas(screen), new Paint(), 100, 100);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setTextSize(T.getcfsize(size));
				Bitmap whole = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
				new Canvas(whole).drawText(text, 100, 200, paint);
				// The reference is the same text drawn whole with anti-aliasing; having at least
				// as many visible pixels shows the animation's text is not clipped.
				assertTrue(text + " at " + size, inked(screen) >= inked(whole));
			}
	}
}

/*
 * Plays the loading animation from assets under Robolectric's native graphics, checking frame
 * timing, sharing of decoded frames between players, and drawing through a GSprite.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

/**
 * The loading animation loadgame/load.an (two frames of 100 and 300 ms) as ImagePlay plays it,
 * and a sprite whose action plays it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePlayTest {
	static final String LOAD = "loadgame/load.an";
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void framesAdvanceAfterTheirShowsecAndWrap() throws InterruptedException {
		ImagePlay ip = new ImagePlay(app, LOAD);
		assertEquals(2, ip.getTotalFrame());
		// Right after construction less than frame 0's 100 ms has passed, so it stays current.
		ip.nextFrame();
		assertEquals(0, ip.getFrame());
		// 120 ms exceeds frame 0's 100 ms, so the next call moves to frame 1.
		Thread.sleep(120);
		ip.nextFrame();
		assertEquals(1, ip.getFrame());
		// Only about 50 of frame 1's 300 ms have passed, so it stays.
		Thread.sleep(50);
		ip.nextFrame();
		assertEquals(1, ip.getFrame());
		// Past 300 ms the index wraps from the last frame back to 0.
		Thread.sleep(300);
		ip.nextFrame();
		assertEquals(0, ip.getFrame());
		assertEquals("loadgame/loadapple.png", ip.getCurFrame().name);
		assertEquals(32, ip.getCurFrame().uv.w);
	}

	@Test
	public void playersOfOneNameShareTheAnimationUntilTheLastIsCleared() {
		// Resetting the static cache keeps players left by other tests from sharing these frames.
		ReflectionHelpers.setStaticField(ImagePlay.class, "imageplayhash",
				new Hashtable<String, ImagePlay>());
		ImagePlay first = new ImagePlay(app, LOAD);
		ImagePlay second = new ImagePlay(app, LOAD);
		assertSame(first.getCurFrame(), second.getCurFrame());
		Bitmap frame = first.getCurFrame().fbitmap;
		// A second clear on the same player does not count again, so the frames survive while
		// second still holds them.
		first.clear();
		first.clear();
		assertFalse(frame.isRecycled());
		second.drawFrame(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)),
				new Paint(), 0, 0);
		// Once the last holder clears, the shared bitmap is recycled.
		second.clear();
		assertTrue(frame.isRecycled());
		// A new player decodes a fresh bitmap instead of reusing the recycled one.
		ImagePlay third = new ImagePlay(app, LOAD);
		assertNotSame(frame, third.getCurFrame().fbitmap);
		assertFalse(third.getCurFrame().fbitmap.isRecycled());
	}

	@Test
	public void spriteDrawsTheFramesOfItsAction() throws Exception {
		GSprite sprite = new GSprite(app, "loadgame/none.xml", "load");
		// The action's ImagePlay comes from this inline XML rather than the sprite's file.
		sprite.xmlparser.ParserXml(new ByteArrayInputStream(
				("<GSprite><ImagePlay path=\"" + LOAD + "\" action=\"load\"/></GSprite>").getBytes()));
		assertEquals(2, sprite.getTotalidx());
		Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(screen);
		// Frame 0's pixel at 16, 16, so a draw at x, y should show it at x + 16, y + 16.
		int apple = new ImagePlay(app, LOAD).getCurFrame().fbitmap.getPixel(16, 16);
		sprite.drawSprite(c, new Paint(), 10, 20);
		assertEquals(apple, screen.getPixel(26, 36));
		assertEquals(0, screen.getPixel(60, 60));
		// curuv keeps the left and top of the last draw and, in w and h, its right and bottom: 10
		// + 32 = 42, 20 + 32 = 52.
		assertEquals(10, sprite.curuv.x);
		assertEquals(20, sprite.curuv.y);
		assertEquals(42, sprite.curuv.w);
		assertEquals(52, sprite.curuv.h);

		// Drawing frame index 1 at 50, 50 puts the same pixel at 66, 66 and moves the right edge
		// to 50 + 32 = 82.
		sprite.drawSprite(1, c, new Paint(), 50, 50);
		assertEquals(apple, screen.getPixel(66, 66));
		assertEquals(82, sprite.curuv.w);
		sprite.setAction("none");
		assertEquals(0, sprite.getCurIdx());
	}
}

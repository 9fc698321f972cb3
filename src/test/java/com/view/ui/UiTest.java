/*
 * Checks RectList, a cursor over items laid out in rows, and UiManager, which places buttons and
 * turns touches into button codes. Buttons are built from solid 40x20 bitmaps, so pixels read back
 * from a drawn screen tell which button and which state is shown. Every press that completes
 * reaches the manager's ButCallBack, which records the code in actions.
 */
package com.view.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.solvaza.ButCallBack;
import com.util.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The list cursor, and buttons laid out and touched through a UiManager.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiTest {
	Application app = RuntimeEnvironment.getApplication();
	List<String> actions = new ArrayList<String>();
	ButCallBack callback = new ButCallBack() {
		public void CallBack(String code, Object obj, Object img) {
			actions.add(code);
		}
	};

	RGBbmButton a;
	RgbButton b;

	/** Buttons whose labels are scaled for the 800x480 screen. */
	@Before
	public void buttons() {
		// Const.SW and Const.SH are static and are set before the buttons are built.
		Const.SW = 800;
		Const.SH = 480;
		a = new RGBbmButton(app, "a", "a", solid(Color.RED), solid(Color.BLUE));
		b = new RgbButton(app, "label", 20, "b", solid(Color.GREEN), solid(Color.BLUE));
	}

	static Bitmap solid(int colour) {
		Bitmap bm = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		bm.eraseColor(colour);
		return bm;
	}

	static void touch(UiManager uim, int action, int x, int y) {
		// obtain takes down time, event time, action, x, y and meta state; the event is recycled
		// once handled.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		uim.onTouchEvent(event);
		event.recycle();
	}

	static Bitmap draw(UiManager uim, int x, int y) {
		Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		uim.drawUi(new Canvas(screen), new Paint(), x, y);
		return screen;
	}

	@Test
	public void cursorMovesWithinTheItemsAndStaysOnThePartialLastRow() {
		Integer[] items = new Integer[10];
		for (int i = 0; i < items.length; i++)
			items[i] = i;
		RectList list = new RectList();
		list.init(items, items.length, 4);
		// Ten items four to a row make three rows: 0-3, 4-7 and 8-9.
		assertEquals(3, list.ymax);
		assertEquals(0, list.getCurRectData().obj);
		// At the top-left corner up and left leave the cursor on item 0.
		list.up();
		list.left();
		assertEquals(0, list.getCurRectData().obj);
		// Four steps right stop at the last column, item 3.
		for (int i = 0; i < 4; i++)
			list.right();
		assertEquals(3, list.getCurRectData().obj);
		list.down();
		assertEquals(7, list.getCurRectData().obj);
		// The last row holds only 8 and 9, so column 3 is pulled back to column 1, item 9.
		list.down();
		assertEquals(9, list.getCurRectData().obj);
		assertEquals(1, list.curXidx);
		// Neither right nor down has anywhere to go from 9.
		list.right();
		list.down();
		assertEquals(9, list.getCurRectData().obj);
		// Up from column 1 reaches 5, then left reaches 4.
		list.up();
		list.left();
		assertEquals(4, list.getCurRectData().obj);
		assertEquals(true, list.ischoose(list.rectdata[4]));
	}

	/** A red button and a green labelled one, both blue when pressed, in a new manager. */
	UiManager manage(int type) {
		UiManager uim = new UiManager(app, callback, type);
		uim.AddUi(a);
		uim.AddUi(b);
		return uim;
	}

	@Test
	public void buttonsAreLaidOutInRowsColumnsOrTheirOwnPlaces() {
		UiManager row = manage(UiManager.DW);
		// Adding a button already held does not add it again.
		row.AddUi(a);
		assertEquals(2, row.uivec.size());
		Bitmap screen = draw(row, 10, 30);
		// DW puts a at x 10 to 49 and b after a 4-pixel gap, from 54, both at y 30 to 49.
		assertEquals(Color.RED, screen.getPixel(11, 48));
		assertEquals(Color.GREEN, screen.getPixel(55, 48));
		assertEquals(54, b.getX());

		// DH stacks them instead: b's top is 30 + 20 + 4 = 54.
		screen = draw(manage(UiManager.DH), 10, 30);
		assertEquals(Color.GREEN, screen.getPixel(11, 72));
		assertEquals(54, b.getY());

		// Under POS each button is drawn at its own coordinates: a at its set area, b where the DH
		// layout last put it.
		a.setArea(100, 100, 40, 20);
		screen = draw(manage(UiManager.POS), 0, 0);
		assertEquals(Color.RED, screen.getPixel(101, 118));
		assertEquals(Color.GREEN, screen.getPixel(11, 72));
	}

	@Test
	public void touchesPressAndReleaseTheButtonUnderThem() {
		UiManager row = manage(UiManager.DW);
		draw(row, 0, 0);

		// At origin 0 a covers x 0 to 39 and b x 44 to 83, so (50, 18) is on b.
		touch(row, MotionEvent.ACTION_DOWN, 50, 18);
		Bitmap screen = draw(row, 0, 0);
		assertEquals(Color.RED, screen.getPixel(1, 18));
		assertEquals(Color.BLUE, screen.getPixel(45, 18));
		// Moving off b shows it unpressed; moving back presses it again.
		touch(row, MotionEvent.ACTION_MOVE, 150, 18);
		assertEquals(Color.GREEN, draw(row, 0, 0).getPixel(45, 18));
		touch(row, MotionEvent.ACTION_MOVE, 50, 18);
		assertEquals(Color.BLUE, draw(row, 0, 0).getPixel(45, 18));
		// Releasing outside every button calls nothing.
		touch(row, MotionEvent.ACTION_UP, 150, 18);
		assertEquals(0, actions.size());
		touch(row, MotionEvent.ACTION_UP, 50, 18);
		assertEquals(List.of("b"), actions);
		screen = draw(row, 0, 0);
		assertEquals(Color.GREEN, screen.getPixel(45, 18));
		// Some pixels in b's area differ from its green bitmap, so its label is drawn on top.
		int label = 0;
		for (int x = 44; x < 84; x++)
			for (int y = 0; y < 20; y++)
				if (screen.getPixel(x, y) != Color.GREEN)
					label++;
		assertEquals(true, label > 0);

		ButCallBack other = new ButCallBack() {
			public void CallBack(String code, Object obj, Object img) {
				actions.add("other " + code);
			}
		};
		row.setCallback(other);
		// An up over a, with no down before it, reaches the replacement callback.
		touch(row, MotionEvent.ACTION_UP, 5, 5);
		assertEquals(List.of("b", "other a"), actions);
	}
}

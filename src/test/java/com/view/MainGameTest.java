/*
 * Plays MainGame the way a player would, through Host: taps land on fixed screen points where the
 * page draws its buttons, and each answer is chosen by looking in a drawn frame for the colour of
 * the thought card. A game ends when the page type becomes RESULT, whose card must have the
 * thought card's colour. Taps are spaced by more than 200 ms because a quicker one is ignored. The
 * back key opens an exit dialog whose buttons quit or replay.
 */
package com.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.dorvonix.game.ajdxs.R;
import com.main.Host;
import com.main.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;

/**
 * The trick as a player plays it: taps on the buttons where the page draws them, answers by the
 * colours of the cards that the page shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainGameTest {
	/**
	 * Screen points of the next button, the yes and no answers that share its x, and the
	 * play-again button; they must follow the page's layout.
	 */
	static final int NEXT_X = 610, NEXT_Y = 420, YES_Y = 360, NO_Y = 440, AGIN_X = 400,
			AGIN_Y = 410;
	/** Centres of the three faces that a question shows, and of the result card. */
	static final int[] FACE_X = { 294, 406, 518 };
	static final int FACE_Y = 170, RESULT_X = 400;

	Main main;
	MainGame game;

	@Before
	public void start() {
		main = Host.start();
		game = (MainGame) Host.page(main);
	}

	/**
	 * A card's colour is sampled at (50, 70) of its bitmap; the same point of pbg gives the colour
	 * of a card's back.
	 */
	static int colour(MainGame.Card card) {
		return card.bm.getPixel(50, 70);
	}

	/** A tap after the last one's 200 ms have passed. */
	void tap(int x, int y) throws InterruptedException {
		Thread.sleep(210);
		Host.tap(main, x, y);
	}

	/** Thinks of the card, answers each question truly and returns the frame of the result. */
	Bitmap play(MainGame.Card thought) throws InterruptedException {
		tap(NEXT_X, NEXT_Y);
		// Each round of the loop is one question; a fifth question fails the test.
		for (int asked = 0; game.type != MainGame.RESULT; asked++) {
			assertTrue("too many questions", asked < 4);
			Bitmap frame = Host.draw(main);
			boolean shown = false;
			for (int x : FACE_X)
				shown |= frame.getPixel(x, FACE_Y) == colour(thought);
			tap(NEXT_X, shown ? YES_Y : NO_Y);
		}
		return Host.draw(main);
	}

	@Test
	public void findsTheCardOfEachFirstRoundGroup() throws InterruptedException {
		for (int group = 0; group < 3; group++) {
			// Cards 0, 4 and 8 are taken, one from each first-round group.
			MainGame.Card thought = game.drawvc.elementAt(group * 4);
			assertEquals(colour(thought), play(thought).getPixel(RESULT_X, FACE_Y));
			tap(AGIN_X, AGIN_Y);
			Host.waitForPage(main, MainGame.class);
		}
	}

	@Test
	public void playAgainDealsNineCardsFaceDownAndStartsOver() throws InterruptedException {
		play(game.drawvc.elementAt(0));
		tap(AGIN_X, AGIN_Y);
		assertEquals(MainGame.FIRST, game.type);
		// The new deal holds nine different cards.
		assertEquals(9, new HashSet<Object>(game.drawvc).size());
		// At (70, 170) the first card shows its back right after the deal.
		int back = Host.draw(main).getPixel(70, 170);
		assertEquals(game.pbg.getPixel(50, 70), back);
		assertFalse(game.showuim);
		long before = System.currentTimeMillis();
		// 600 ms of looper time are run; the wall-clock bound checks that this did not mean
		// waiting that long for real.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue("the main thread turned the cards", System.currentTimeMillis() - before < 1000);
		Host.waitForPage(main, MainGame.class);
		assertTrue(game.showuim);
		// After the turn the first card's face is drawn where its back was.
		assertEquals(colour(game.drawvc.elementAt(0)), Host.draw(main).getPixel(70, 170));
	}

	@Test
	public void aTapWithin200msChangesNothing() throws InterruptedException {
		tap(NEXT_X, NEXT_Y);
		// No sleep comes before this tap, so it falls within 200 ms and the page stays at ASK1.
		Host.tap(main, NEXT_X, NO_Y);
		assertEquals(MainGame.ASK1, game.type);
	}

	Dialog back() {
		// Both key down and key up are sent.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Host.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("退出", ((TextView) dialog.findViewById(R.id.diatitle)).getText().toString());
		return dialog;
	}

	@Test
	public void backThenQuitFinishesMain() {
		Button quit = back().findViewById(R.id.yes);
		// Here the yes button is labelled 退出, not 确定 as in the dialog that ExitEvent opens.
		assertEquals("退出", quit.getText().toString());
		quit.performClick();
		Host.until("finished", main::isFinishing);
	}

	@Test
	public void backThenReplayDealsAgain() throws InterruptedException {
		// One tap first moves the game off FIRST, so reaching FIRST again shows that a new deal
		// happened.
		tap(NEXT_X, NEXT_Y);
		Button replay = back().findViewById(R.id.no);
		assertEquals("重玩", replay.getText().toString());
		replay.performClick();
		Host.until("dealt again", () -> game.type == MainGame.FIRST);
		assertFalse(main.isFinishing());
		Host.waitForPage(main, MainGame.class);
		assertTrue(game.showuim);
	}
}

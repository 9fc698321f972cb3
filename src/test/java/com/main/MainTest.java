/*
 * Checks start-up order by stalling SysEng's queue with two Holds: one queued before Main is built
 * and one after.
 */
package com.main;

import static org.junit.Assert.assertEquals;

import com.main.sys.SysEng;
import com.view.LoadPage;
import com.view.MainGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
	@Test
	public void startShowsTheLoadPageThenTheGamePageWithNineDealtCards() {
		Host.Hold first = new Host.Hold(), second = new Host.Hold();
		SysEng.getInstance().addEvent(first);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		SysEng.getInstance().addEvent(second);
		// Releasing the first lets start-up reach the load page while the second still holds the
		// rest of the queue.
		first.latch.countDown();
		Host.waitForPage(main, LoadPage.class);
		second.latch.countDown();
		Host.waitForPage(main, MainGame.class);
		List<?> dealt = ReflectionHelpers.getField(Host.page(main), "drawvc");
		assertEquals(9, dealt.size());
		// Nine entries and nine distinct ones: no card is dealt twice.
		assertEquals(9, new HashSet<Object>(dealt).size());
	}
}

/*
 * Checks UV parsing of comma-separated text and the strict overlap test of XRect in its int and
 * float overloads.
 */
package com.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * UV regions as animation files write them, and XRect's overlap rule.
 */
public class GeometryTest {

	@Test
	public void uvReadsFourIntegersAndRefusesFewerOrOthers() {
		// A fifth value is dropped; only the first four land in x, y, w and h.
		UV uv = new UV("10,-20,30,40,99");
		assertEquals("UV:x=10 y=-20 w=30 h=40", uv.toString());
		// Three values and a field with a space both throw a RuntimeException.
		for (String bad : new String[] { "1,2,3", "1,2, 3,4" }) {
			try {
				new UV(bad);
				fail("parsed " + bad);
			} catch (RuntimeException e) {
			}
		}
	}

	@Test
	public void rectanglesCollideOnlyWhenTheyOverlap() {
		XRect r = new XRect();
		r.x = 0;
		r.y = 0;
		r.w = 10;
		r.h = 10;
		assertTrue(r.checkRectCollide(9, 9, 5, 5));
		assertTrue(r.checkRectCollide(-4, -4, 5, 5));
		// x2 = 10 equals x + w, and the strict comparison makes a shared edge not count as
		// overlap.
		assertFalse(r.checkRectCollide(10, 0, 5, 5));
		assertFalse(r.checkRectCollide(0, 10, 5, 5));
		assertFalse(r.checkRectCollide(-5, 0, 5, 5));
		assertFalse(r.checkRectCollide(0, -5, 5, 5));
		assertTrue(r.checkRectCollide(9.5f, 9.5f, 5, 5));
		assertFalse(r.checkRectCollide(10f, 0f, 5, 5));
		assertFalse(r.checkRectCollide(-5f, 0f, 5, 5));
	}
}

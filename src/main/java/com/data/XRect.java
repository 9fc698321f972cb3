/*
 * Axis-aligned rectangle with overlap tests against a rectangle given by position and size.
 */
package com.data;

/**
 *碰撞检测矩形
 */
public class XRect {

	public int x, y, w, h; 

	//碰撞检测
	public boolean checkRectCollide(int x1, int y1, int w1, int h1) {
		// Strict comparisons mean touching edges don't collide: x=0,w=10 against x1=10 fails on
		// 10<10.
		return x1 + w1 > x && x1 < x + w && y1 + h1 > y && y1 < y + h;
	}

	//碰撞检测
	public boolean checkRectCollide(float x1, float y1, int w1, int h1) {
		return w1 + x1 > x && x1 < x + w && h1 + y1 > y && y1 < y + h;
	}

}

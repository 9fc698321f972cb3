/*
 * A plain mutable holder pairing a grid position with an arbitrary object.
 */
package com.data;

/**
 * One item of a RectList: its column, row and the object it holds.
 */
public class RectListData {
	public int xidx;
	public int yidx;
	public Object obj;
}

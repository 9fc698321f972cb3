/*
 * Static helpers for drawing code: bitmap and asset loading, a shared Random, a rectangle overlap
 * test, and scaling from an 800x480 design layout to the screen size held in Const.SW and
 * Const.SH.
 */
package com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.Random;

/**
 * 工具类：图片、资源文件、随机数、按 800x480 设计尺寸缩放坐标
 */
public class T {
	static Random rand = new Random();

	public static Bitmap getBitmap(Context con, int resid) {
		return BitmapFactory.decodeResource(con.getResources(), resid);
	}

	/**
	 * Returns null when the asset cannot be opened.
	 */
	public static InputStream getAssetFile(Context con, String name) {
		try {
			return con.getAssets().open(name);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A random int from min up to max - 1.
	 */
	public static int getRand(int min, int max) {
		// nextInt needs a positive bound, so max must exceed min; getRand(3, 6) gives 3, 4 or 5.
		return min + rand.nextInt(max - min);
	}

	public static int getCX(int x) {
		// Multiplying before dividing keeps integer precision: with SW 1280, getCX(100) is 128000
		// / 800 = 160.
		return x * Const.SW / 800;
	}

	public static int getCY(int y) {
		return y * Const.SH / 480;
	}

	public static float getcfsize(float size) {
		// The smaller ratio keeps text within both axes; at 1600x480 the ratios are 2 and 1, so
		// the size is unchanged.
		return size * Math.min(Const.SW / 800f, Const.SH / 480f);
	}

	/**
	 * Same rule as XRect: strict comparisons, so touching edges do not collide.
	 */
	public static boolean checkRectCollide(int x, int y, int w, int h, int x2, int y2, int w2,
			int h2) {
		return x2 + w2 > x && x2 < x + w && y2 + h2 > y && y2 < y + h;
	}

	public static void bitmapGc(Bitmap bm) {
		// Skips null and already recycled bitmaps, so calling it twice on one bitmap is harmless.
		if (bm != null && !bm.isRecycled())
			bm.recycle();
	}
}

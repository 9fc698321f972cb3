/*
 * Sprite-sheet animation that cuts frames from a grid bitmap and draws each one scaled to sw by
 * sh, centered in a Const.titleW by Const.titleH cell at the given position.
 */
package com.main.gameEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.solvaza.AbsAnimation;
import com.util.Const;

public class Animation extends AbsAnimation {
	long starttime;

	public Animation(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setFram(int[] fa) {
		framarray = fa;
	}

	public Animation(Bitmap bitmap, int Frame_W, int Frame_H) {
		this.bitmap = bitmap;
		this.frameW = Frame_W;
		this.frameH = Frame_H;
		frameRow = bitmap.getWidth() / frameW;
		frameCol = bitmap.getHeight() / frameH;
		totalFrames = frameRow * frameCol;
	}

	@Override
	public void setShowWH(int sw, int sh) {
		this.sw = sw;
		this.sh = sh;
	}

	/**
	 * Advances at most once per 120 ms and needs setFram first. With four entries, nextframe going
	 * from 0 to 1 selects framarray[2].
	 */
	public void nextFrame() {
		if (System.currentTimeMillis() - starttime >= 120) {
			starttime = System.currentTimeMillis();
			nextframe++;
			currentFrame = framarray[(nextframe + 1) % framarray.length];
		}
	}

	public void draw(Canvas c, Paint p, int x, int y) {
		// Frame indexes map row-major: with frameRow 4 and frameW 32, frame 5 starts at x 32 on
		// the second row.
		int frameX = (currentFrame % frameRow) * frameW;
		int frameY = (currentFrame / frameRow) * frameH;
		int drawx = x + (Const.titleW - sw) / 2;
		int drawy = y + (Const.titleH - sh) / 2;
		c.drawBitmap(bitmap, new Rect(frameX, frameY, frameW + frameX, frameH + frameY),
				new Rect(drawx, drawy, sw + drawx, sh + drawy), p);
	}
}

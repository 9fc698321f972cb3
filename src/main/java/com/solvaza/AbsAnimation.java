package com.solvaza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base for frame animations; only setCallback and setPoint store anything here, the other setters
 * and nextFrame do nothing unless overridden.
 */
abstract public class AbsAnimation {
	//下一帧播放时间
	public int nextframe = 0;
	//当前是第几帧
	public int currentFrame;
	//第几行一共有几帧
	public int frameRow;
	//第几列，第几帧
	public int frameCol;
	//一共有多少帧
	public int totalFrames;
	//显示图片的宽
	public int sw;
	//显示图片的高
	public int sh;
	// true if moving up.
	public boolean up;
	// true if moving down.
	public boolean down;
	// true if moving left.
	public boolean left;
	// true if moving right.
	public boolean right;
	//侦听事件
	public XCallBack callback;
	public int frameW;
	public int frameH;
	/**
	 * Alpha starts at 255, fully opaque on the Paint 0 to 255 scale.
	 */
	public int alp=255;//透明度
	//图片
	public Bitmap bitmap;
	public int[] framarray = new int[1];//是指第几辅图

	public void setFram(int[] framarray) {
	}

	public abstract void draw(Canvas canvas, Paint paint, int x, int y);

	public void nextFrame() {
	}

	public void setShowWH(int sw, int sh) { 
	}

	public void setCallback(XCallBack xCallBack) {
		this.callback = xCallBack;
	}

	/**
	 * All four flags are overwritten together; nothing stops up and down both being true.
	 */
	public void setPoint(boolean up, boolean down, boolean left, boolean right) {
		this.up = up;
		this.down = down;
		this.left = left;
		this.right = right;
	}
}

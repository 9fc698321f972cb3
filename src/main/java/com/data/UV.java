/*
 * Parses an "x,y,w,h" string into four public ints used as a frame rectangle.
 */
package com.data;

/*
 * uv 坐标
 */
public class UV {

	public int x, y, w, h;

	// 输入的字符串 x,y,w,h
	public UV(String uv) {
		int[] uu = split(uv);
		this.x = uu[0];
		this.y = uu[1];
		this.w = uu[2];
		this.h = uu[3];
	}

	// 切割
	private static int[] split(String s) {
		// Needs at least four comma-separated integers without spaces: "0,0,50,50" gives
		// x=0,y=0,w=50,h=50. Fewer parts throw an index exception, and extra parts are ignored.
		String[] u = s.split(",");
		int[] uu = new int[4];
		for (int i = 0; i < 4; ++i) {
			uu[i] = Integer.parseInt(u[i]);
		}
		return uu;
	}

	public String toString() {
		return "UV:x=" + x + " y=" + y + " w=" + w + " h=" + h;
	}
}

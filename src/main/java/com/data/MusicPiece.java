package com.data;

/*
 *键位音符数据类
 */
public class MusicPiece {
	
	/*
	 * 0-4，5个单词
	 */
	public int count;
	
	/*
	 * 时间
	 */
	public long times;
	
	/*
	 * 频道
	 */
	public String channel = "1";
	
	/*
	 * 0: 普通 
	 * 1：长按
	 */
	public byte type=0;
	
	/*
	 * 1：有长按爆破效果
	 */

	public int bom = 0;

}

/*
 * Holds one song entry as public fields: name, author, asset paths, speed, scoring values and its
 * notes as MusicPiece objects. It has no behaviour, and its defaults are set by field
 * initializers.
 */
package com.data;

import java.util.Vector;

public class MusicData {

	public static final int ASSETS = 0;
	public static final int SDCARD = 1;

	public int type;
	
	public int idx;
	public int level; 
	
	public int speedy = 6;
	
	//歌名
	public String musicname;
	
	//作者
	public String musicauthor;
	
	//同一个音乐多个谱子。
	public int tempvecnum = 2;
	
	/**
	 * No initializer, so vec stays null until a caller assigns it.
	 */
	public Vector<MusicPiece> vec;
	
	public float gold;
	
	//积分
	public int jifen;
	
	//精确区间
	public int parea = 60;
	
	public int uuid = -1;
	
	public String downloadurl = "";
	
	public int shiwu = -1;
	
	public String abcd = "";
	
	//本地音乐图片路径，跟嚣谱路径和music路径一致。
	public String bmpath;
	
	/* （地址，类型，）
	 * 0 = assets 
	 * 1= sdcard 
	 * xigua.lrc
	 * xigua.mp3
	 * */
	public String musicpath;
	
	public String docname = "";
	
	public String savepath = "";
	
	public String times;
	
	public int score;
	
	public int right;
	
	public int lianji;
	
	public String other1;
	
	public String other2;
	
}

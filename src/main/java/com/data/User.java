package com.data;

public class User {

	public int Level = 1;	// 级数

	public int blood = 0; 	// 血条

	public int life = 5; 	// 生命值

	public int score = 0; 	// 得分

	public int endCount = 0;	// 有长按数

	public int totalCount = 0;	// 每首歌总数

	public int time = 0;		// 每局歌时间

	public int totalscore = 0;	// 总分

	// 重置
	public void reset() {

		blood = 0; // 血条

		life = 5; // 生命值

		time = 0;

		score = 0;

		endCount = 0;

	}

}

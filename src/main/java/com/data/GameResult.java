/*
 * Declares an empty public class with no fields or methods.
 */
package com.data;

public class GameResult {

	// 游戏最后结果数据

}

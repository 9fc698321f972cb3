/*
 * A callback with three overloads that take no arguments, two ints, or an int and a string.
 */
package com.solvaza;

/**
 * 回调接口
 */	
public interface XCallBack {
	public void CallBack(int idx,int speed);
	public void CallBack();
	public void CallBack(int a,String id);
}

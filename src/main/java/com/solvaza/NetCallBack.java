/*
 * Receives network parse results: a parse type, a result object with a status, and each element's
 * name and text.
 */
package com.solvaza;

/**
 * 网络数据回调接口
 */
public interface NetCallBack {
	public void parserType(int type);

	public void netcallback(Object obj, int status);

	/**
	 * An element's name and its text, at the element's end.
	 */
	public void callback(String name, String body);
}

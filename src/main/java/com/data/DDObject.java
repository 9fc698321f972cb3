/*
 * Holds dialog settings: id, mark string and cancelable flag.
 */
package com.data;

public class DDObject {
	// 对话框标识
	public int DIALOG_ID = -1;
	public String DIALOG_MARK = "d";
	public boolean cancelable = true;
}

/*
 * Declares a two-method callback: one takes an int size, the other an int on finish.
 */
package com.util.downloader;

/**
 * 下载监听接口
 * 
 */

public interface DownloadProgressListener {
	public void updateDownloadSize(int size);
	public void finish(int i);
}

/*
 * Reads, writes, checks and deletes files in a hidden ".xmsc" folder at the root of external
 * storage, and keeps two boolean flags in one private preferences store. Most file methods build
 * their path from the external storage directory, then "/.xmsc/", then a name the caller passes.
 * readFileForSdpath and getFileExistswithPath take full paths instead. saveFileToSd creates the
 * folder when it is missing and asks readSDCard_space for free space before it writes. Most
 * failures are caught and printed, so callers get null, false or -1 rather than an exception.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageTools {

	
 	/**
 	 * Name of the SharedPreferences file; setFirst, getFirst, setDeldocument and getDeldocument
 	 * all read and write it.
 	 */
 	static String musicbipath = "musicbipath.txt";
	 
	
	
	/**
	 * Drains the stream into memory in chunks of up to 1024 bytes until read returns -1, so a
	 * 2500-byte stream is read as 1024, 1024 and 452. Both streams are closed in finally, even
	 * after a failure, so callers must not reuse the input. A failed read returns null. An empty
	 * stream returns an empty array.
	 */
	public static byte[] copy(InputStream in) {

		byte[] data = null;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[1024];
			while (true) {
				int bytesRead = in.read(buffer);
				if (bytesRead == -1) {
					break;
				}
				bout.write(buffer, 0, bytesRead);

			}
			data = bout.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				bout.close();
				in.close();
			} catch (Exception e) {
			}
		}

		return data;
	}

	public static byte[] getByte(InputStream ins) {

		return copy(ins);
	}

	/**
	 * Opens the path without checking that it exists and returns null if opening fails; the caller
	 * must close the stream it gets back.
	 */
	public static FileInputStream readFileForSdpath2(String path) {

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return fis;
	}

	/**
	 * Checks existence first, so a missing file returns null without an exception being printed.
	 * copy has already closed fis by the time finally runs, and any error from closing it again is
	 * swallowed.
	 */
	public static byte[] readFileForSdpath(String sdpath) {
		byte[] bs = null;

		if (getFileExistswithPath(sdpath) == false) {
			P.debug(sdpath + "不存在0");
			return bs;
		}

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(sdpath);
			bs = getByte(fis);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			try {
				fis.close();
			} catch (Exception e) {
			}
		}

		return bs;
	}
	

	/**
	 * Only builds the path string; it does not check that storage is mounted or that the folder
	 * exists.
	 */
	public static String getSdPath() {
		String sdroot = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		return sdroot + "/.xmsc";
	}
	
	/**
	 * Opens the name relative to getSdPath and uses the available() count of that fresh stream as
	 * the length. Any failure, including a missing file, gives -1.
	 */
	public static int  getFileLength(String filename) {
		int  over;
		String sdcardpath =  getSdPath();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(sdcardpath + "/" + filename);

			over = fis.available();
		} catch (Exception e) {
			e.printStackTrace();
			over = -1;
		} finally {
			if (fis != null)
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return over;
	}

	/**
	 * Empties the .xmsc folder but keeps the folder itself, because delAllFile removes only what
	 * is inside. Does nothing when storage is not mounted.
	 */
	public static void delDocument() {
		try {

			try {

				if (android.os.Environment.getExternalStorageState().equals(
						android.os.Environment.MEDIA_MOUNTED)) {
					String sdroot = android.os.Environment
							.getExternalStorageDirectory().getAbsolutePath();

					String sdcardpath = sdroot + "/.xmsc";

					delAllFile(sdcardpath);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
		}
	}


	/**
	 * Removes the contents first, because File.delete does not remove a directory that still holds
	 * entries.
	 */
	private static void delFolder(String folderPath) {
		try {
			delAllFile(folderPath); // 删除完里面所有内容
			java.io.File myFilePath = new java.io.File(folderPath);
			myFilePath.delete(); // 删除空文件夹

		} catch (Exception e) {
			System.out.println("删除文件夹操作出错");
			e.printStackTrace();

		}

	}

	/**
	 * Recursively deletes everything below path. Returns quietly when the path is missing or is a
	 * plain file. The separator check avoids doubling the separator when path already ends with
	 * one.
	 */
	private static void delAllFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return;
		}
		if (!file.isDirectory()) {
			return;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			// Subdirectories are emptied first and then removed; delFolder empties the directory
			// again before it deletes the directory itself.
			if (temp.isDirectory()) {
				delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
				delFolder(path + "/" + tempList[i]);// 再删除空文件夹
			}
		}
	}
	
	
	/**
	 * Deletes one named file under .xmsc if it is there; a missing file or unmounted storage is
	 * ignored without any report.
	 */
	public static void delFile(String imagename) {
		try {

			try {

				if (android.os.Environment.getExternalStorageState().equals(
						android.os.Environment.MEDIA_MOUNTED)) {
					String sdroot = android.os.Environment
							.getExternalStorageDirectory().getAbsolutePath();

					String sdcardpath = sdroot + "/.xmsc/" + imagename;

					File f = new File(sdcardpath);
					if (f.exists()) {
						f.delete();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			
		}
	}

	/**
	 * True only for MEDIA_MOUNTED, the read-write state; storage mounted read-only counts as
	 * absent.
	 */
	public static boolean getHaveSd() {

		String state = Environment.getExternalStorageState();

		return Environment.MEDIA_MOUNTED.equals(state);

	}

	/**
	 * mkdir creates only the last level, .xmsc, so this relies on the external storage root
	 * already existing.
	 */
	public static void creategameRootDoc() {

		try {

			if (android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				String sdroot = android.os.Environment
						.getExternalStorageDirectory().getAbsolutePath();

				String sdcardpath = sdroot + "/.xmsc/";

				File file = new File(sdcardpath);
				if (!file.exists()) {
					file.mkdir();
				}

			}
		} catch (Exception e) {
			e
					.printStackTrace();
		} finally {

		}
	}
	
	/**
	 * Takes a full path, unlike getFileExists; returns false if checking throws.
	 */
	public static boolean getFileExistswithPath(String imagename) {
		boolean fileExists = false;
		try {

			try {

				File f = new File(imagename);
				if (f.exists()) {
					fileExists = true;
				} else {
					fileExists = false;
				}

			} catch (Exception e) {
				 e.printStackTrace();
			}
		} finally {

		}
		return fileExists;
	}
	/**
	 * Resolves the name under .xmsc and returns false whenever storage is not mounted.
	 */
	public static boolean getFileExists(String imagename) {
		boolean fileExists = false;

		try {

			try {

				if (android.os.Environment.getExternalStorageState().equals(
						android.os.Environment.MEDIA_MOUNTED)) {
					String sdroot = android.os.Environment
							.getExternalStorageDirectory().getAbsolutePath();

					String sdcardpath = sdroot + "/.xmsc/" + imagename;

					File f = new File(sdcardpath);
					if (f.exists()) {
						fileExists = true;
					} else {
						fileExists = false;
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {

		}
		return fileExists;

	}
	/**
	 * Writes the whole array to .xmsc/imagename and overwrites any existing file. Returns true
	 * only after the write and close finish.
	 */
	public static boolean saveFileToSd(String imagename, byte imgcontent[]) {
		boolean over = false;

		try {

			if (android.os.Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				String sdroot = android.os.Environment
						.getExternalStorageDirectory().getAbsolutePath();

				String sdcardpath = sdroot + "/.xmsc/";

				File file = new File(sdcardpath);
				if (!file.exists()) {
					file.mkdir();
				}

				// If the folder can't be read or written, for example because mkdir failed, the
				// method returns false without logging anything.
				if (file.canRead() && file.canWrite()) {

					// Keeps 1 MiB (1048576 bytes) free. With 3,000,000 bytes free, arrays of up to
					// 1,951,423 bytes are written. When readSDCard_space returns -1 the difference
					// is negative, so nothing is written.
					long protect_space = 1024 * 1024;
					if (readSDCard_space() - protect_space > imgcontent.length) {

						FileOutputStream fos = new FileOutputStream(sdcardpath
								+ imagename);
						try {
							fos.write(imgcontent);
						} finally {
							fos.close();
						}
						Log.v("web", "writepic." + imagename + " len="
								+ imgcontent.length);
						over = true;
					} else {
						Log.v("web", "sdcard is full dont write pic."
								+ imgcontent.length);
					}
				}

			} else {
				Log.v("web", "none sd card "
						+ Environment.getExternalStorageState());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

		}
		return over;

	}

	/**
	 * Free bytes are available blocks times block size, so 1000 blocks of 4096 bytes give
	 * 4,096,000. Both values are long before they are multiplied. Returns -1 when storage is not
	 * mounted.
	 */
	public static long readSDCard_space() {

		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {

			File sdcardDir = Environment.getExternalStorageDirectory();

			StatFs sf = new StatFs(sdcardDir.getPath());

			long BlockSize = sf.getBlockSize();

			long BlockCount = sf.getBlockCount();

			long AvailCount = sf.getAvailableBlocks();

			P.debug("web", "sd free space=" + AvailCount * BlockSize);

			return AvailCount * BlockSize;

		}
		return -1;
	}

	/**
	 * Stores the flag under the key "isfirst"; commit writes it synchronously, and any failure is
	 * only printed.
	 */
	public static void setFirst(Context con, boolean isfirst) {

		try {
			SharedPreferences passfile;

			passfile = con.getSharedPreferences(musicbipath, Context.MODE_PRIVATE);

			SharedPreferences.Editor passfileEditor = passfile.edit();

			passfileEditor.putBoolean("isfirst", isfirst);

			passfileEditor.commit();
		} catch (Exception e) {
	
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when "isfirst" was never written or reading fails.
	 */
	public static boolean getFirst(Context con) {

		boolean f = true;
		try {

			SharedPreferences prefs = con.getSharedPreferences(musicbipath, Context.MODE_PRIVATE);

			f = prefs.getBoolean("isfirst", true);

		} catch (Exception e) {
			e.printStackTrace();

		}

		return f;

	}
	
	/**
	 * Uses the same store as setFirst, under the key "deldoc".
	 */
	public static void setDeldocument(Context con, boolean isfirst) {

		try {
			SharedPreferences passfile;

			passfile = con.getSharedPreferences(musicbipath, Context.MODE_PRIVATE);

			SharedPreferences.Editor passfileEditor = passfile.edit();

			passfileEditor.putBoolean("deldoc", isfirst);

			passfileEditor.commit();
		} catch (Exception e) {
	
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when "deldoc" is absent or reading fails, as getFirst does.
	 */
	public static boolean getDeldocument(Context con) {

		boolean f = true;
		try {

			SharedPreferences prefs = con.getSharedPreferences(musicbipath, Context.MODE_PRIVATE);

			f = prefs.getBoolean("deldoc", true);

		} catch (Exception e) {
			e.printStackTrace();

		}

		return f;

	}
}

/*
 * Abstract base for a table store of MusicData records. It keeps the Context and defines the
 * column names that subclasses use in SQL. Opening, table creation, insert, listing, clearing and
 * raw SQL are left to subclasses. It also provides a probe that tests for a table by querying it,
 * and helpers that report free space in KB on the system partition and on external storage.
 */
package com.util.sqllite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.StatFs;

import com.data.MusicData;
import com.util.P;

import java.io.File;
import java.util.Vector;

public abstract class DataBaseIF {

	Context con;

	/**
	 * SqliteSDAdapter's CREATE TABLE statement spells these same column names out literally, so
	 * renaming one here also means editing that SQL.
	 */
	public static final String KEY_IDX = "_idx";
	public static final String KEY_UUID = "_uuid";
	public static final String KEY_MUSIC_NAME = "_musicname";
	public static final String KEY_MUSIC_AUTHOR = "_author";
	public static final String KEY_TIME = "_times";
	public static final String KEY_TYPE = "_type";
	public static final String KEY_BM_PATH = "_bmpath";
	public static final String KEY_DATA_PATH = "_datapath";

	public static final String KEY_LEVEL = "_level";
	public static final String KEY_SCORE = "_score";

	public static final String KEY_LIANJI = "_lianji";
	public static final String KEY_SHIWU = "_shiwu";
	public static final String KEY_RIGHT = "_right";
	public static final String KEY_ABCD = "_abcd";
	public static final String KEY_OTHER1 = "_other1";
	public static final String KEY_OTHER2 = "_other2";

	public static final int TMP_SIZE = 100;
	public static final int MSG_MAX_SIZE = 500;

	public DataBaseIF(Context con) {

		this.con = con;

	}

	/**
	 * Detects a table by running a query on it and closing the cursor. Any exception, such as no
	 * such table or a missing _uuid column, counts as absent and returns false.
	 */
	protected final boolean tableIsExist(SQLiteDatabase db, String tabName) {// 判断某数据表是否存在
		String sql = null;
		try {
			sql = "select *from " + tabName + " where " + KEY_UUID + ">0";
			db.rawQuery(sql, null).close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public abstract void createTable(String name) throws Exception;

	public abstract void close() throws Exception;

	public abstract void openOrcreateDataBase(String dbname) throws Exception;

	public abstract void open(String dbname) throws Exception;

	public abstract void clear(String tabname) throws Exception;

	public abstract void insert(String tabName, MusicData md);

	public abstract Vector<MusicData> getList(String tabname);

	public abstract SQLiteDatabase getDB();

	public abstract void execSql(String dbname) throws Exception;

	/**
	 * Free space on the system root partition in KB, computed as available blocks × block size /
	 * 1024. For example, 2000 blocks of 4096 bytes give 8,192,000 bytes, which is 8000 KB, and the
	 * result is then cast to int.
	 */
	protected final int readSystem() {
		File path = Environment.getRootDirectory();
		StatFs sf = new StatFs(path.getPath());
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();
		long availCount = sf.getAvailableBlocks();
		P.debug("", "block大小:" + blockSize + ",block数目:" + blockCount
				+ ",总大小:" + blockSize * blockCount / 1024 + "KB");
		P.debug("", "可用的block数目：:" + availCount + ",可用大小:" + availCount
				* blockSize / 1024 + "KB");
		return (int) (availCount * blockSize / 1024L);
	}

	protected boolean getHaveSd() {

		String state = Environment.getExternalStorageState();

		return Environment.MEDIA_MOUNTED.equals(state);

	}

	/**
	 * Same calculation for external storage, but returns -1 when storage is not mounted, so
	 * callers must check the sign before comparing it with a size.
	 */
	protected final int readSDCard() {

		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getBlockCount();
			long availCount = sf.getAvailableBlocks();
			P.debug("", "block大小:" + blockSize + ",block数目:" + blockCount
					+ ",总大小:" + blockSize * blockCount / 1024 + "KB");
			P.debug("", "可用的block数目：:" + availCount + ",剩余空间:"
					+ availCount * blockSize / 1024 + "KB");
			return (int) (availCount * blockSize / 1024);
		}
		return -1;
	}

 
}

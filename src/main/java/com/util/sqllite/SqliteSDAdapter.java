/*
 * Stores MusicData rows in a SQLite file at "rgbmusic/<dbname>.db" on external storage.
 * openOrcreateDataBase, or open, must run first to set db. The other methods use db without a null
 * check, so calling them before opening or after close throws. createTable builds the schema only
 * when tableIsExist reports the table missing. Rows are written by insert and updateResult, read
 * back by getList and getAllmusicTotalScore through column names, and looked up by uuid in
 * isExists.
 */
package com.util.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.data.MusicData;
import com.util.P;

import java.io.File;
import java.util.Vector;

public class SqliteSDAdapter extends DataBaseIF {

 

	/**
	 * Default table name used by getAllmusicTotalScore and isExists; every other method takes the
	 * table name as an argument.
	 */
	public String tabname = "ppmusicgame";

	/**
	 * Set by openOrcreateDataBase and set back to null by close.
	 */
	private SQLiteDatabase db;

	public SqliteSDAdapter(Context con) {
		super(con);

	}
	
	/*
	 * 打开或创建 SD 卡上的数据库
	 */

	public void openOrcreateDataBase(String dbname) throws Exception {
		// Throws when storage is not MEDIA_MOUNTED, so callers get an exception and no database is
		// opened.
		String state = Environment.getExternalStorageState();
		String sdcardpath = "";
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			throw new Exception("no sdcard...");
		}

		String sdroot = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		sdcardpath = sdroot + "/rgbmusic/" + dbname + ".db";
		File ff = new File(sdroot + "/rgbmusic");
		if (!ff.exists()) {
			try {
				ff.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		File f = new File(sdcardpath);
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (Exception e1) {

			}
		}
		// Opens the file, whether empty or existing, as a database; a null factory gives the
		// default cursors.
		db = SQLiteDatabase.openOrCreateDatabase(f, null);

	}

	public void createTable(String tabname) throws Exception {
		 
		// Creates the table only when the probe fails, so an existing table keeps its old columns
		// even if this statement changes. _idx is INTEGER PRIMARY KEY, so SQLite assigns it on
		// insert.
		if (tableIsExist(db, tabname) == false) {
			String sql = "CREATE TABLE "
					+ tabname
					+ " (_idx INTEGER PRIMARY KEY,_uuid INTEGER,_musicname TEXT,_author TEXT,_times TEXT,_type INTEGER,_bmpath TEXT,_datapath TEXT,"
					+ "_level INTEGER,_score INTEGER,_lianji INTEGER,_shiwu INTEGER,_right INTEGER,_abcd TEXT,_other1 TEXT,_other2 TEXT);";

			 
			db.execSQL(sql);
		}

	}

	/**
	 * Copies each MusicData field into its column. _idx is left out, so SQLite picks the next
	 * rowid. _uuid is not unique, so inserting the same uuid twice adds two rows; callers can
	 * check isExists first.
	 */
	public void insert(String tabName, MusicData md) {

		ContentValues values = new ContentValues();
		values.put(KEY_UUID, md.uuid);
		values.put(KEY_MUSIC_NAME, md.musicname);
		values.put(KEY_MUSIC_AUTHOR, md.musicauthor);
		values.put(KEY_TIME, md.times);
		values.put(KEY_TYPE, md.type);

		values.put(KEY_BM_PATH, md.bmpath);
		values.put(KEY_DATA_PATH, md.musicpath);
		values.put(KEY_LEVEL, md.level);
		values.put(KEY_SCORE, md.score);
		values.put(KEY_LIANJI, md.lianji);
		values.put(KEY_SHIWU, md.shiwu);
		values.put(KEY_RIGHT, md.right);
		values.put(KEY_ABCD, md.abcd);
		values.put(KEY_OTHER1, md.other1);
		values.put(KEY_OTHER2, md.other2);

		db.insert("" + tabName, null, values);
	}

	/**
	 * Overwrites the five result columns of every row whose _uuid matches, passing uuid as a bound
	 * argument. All other columns stay as they were, and no row changes when none match.
	 */
	public void updateResult(String tabName,int uuid,int score,int lianji,int shiwu,int right,String abcd) {

		ContentValues values = new ContentValues();
		values.put(KEY_SCORE, score);
		values.put(KEY_LIANJI, lianji);
		values.put(KEY_SHIWU, shiwu);
		values.put(KEY_RIGHT, right);
		values.put(KEY_ABCD, abcd);
		 

		db.update("" + tabName, values, KEY_UUID+"=?", new String[] {""+uuid} );
	}
	
	/**
	 * Sums _score over every row of the default table; rows scoring 120, 80 and 0 give 200. A NULL
	 * or non-numeric score makes parseInt throw, and the catch returns the sum of the rows read
	 * before it.
	 */
	public int getAllmusicTotalScore(){
		int totalscore=0;
		// 步骤1：查询全部记录   
	    String sql = "select *from "+tabname+" order by _idx DESC"; 
	    P.debug("sql", sql);
	    Cursor c = db.rawQuery(sql, null);   
	    try{
	    	while (c.moveToNext()){   
	    		MusicData md = new MusicData();
	        	
	            for (int i = 0; i < c.getColumnCount(); i++){
	            	String strColumnName = c.getColumnName(i);
	            	String strColumnValue = c.getString(i);
	            	 if (strColumnName.equals(KEY_SCORE)) {
	            		 md.score = Integer.parseInt(strColumnValue);
	            		 totalscore+=md.score;
	            	 } 
	           } 
		  }
	    	
		   
	    }
	    catch(Exception e){
	    	e.printStackTrace();
	    }finally{
	    	 
	    		c.close();
	    }
		
 
	    return totalscore;
	}

	/**
	 * Reads every row newest first by _idx and fills a MusicData from each one. A NULL or
	 * non-numeric value in a numeric column stops the scan, so the list holds only the rows
	 * completed before it.
	 */
	public Vector<MusicData> getList(String tabname) {

		// 创建结果集合

		Vector<MusicData> vec = new Vector<MusicData>();

		// 步骤1：查询全部记录   
	    String sql = "select *from "+tabname+" order by _idx DESC"; 
	    P.debug("sql", sql);
	    Cursor c = db.rawQuery(sql, null);   
	    try{
	    	while (c.moveToNext()){   
	    		MusicData md = new MusicData();
	        	
	            // Columns are matched by name rather than by position, so column order in the
	            // table doesn't matter and unknown columns are skipped.
	            for (int i = 0; i < c.getColumnCount(); i++){
	            	String strColumnName = c.getColumnName(i);
	            	String strColumnValue = c.getString(i);
	            	
	            	if (strColumnName.equals(KEY_IDX)) {
	            		md.idx = Integer.parseInt(strColumnValue);
					} else if (strColumnName.equals(KEY_UUID)) {
						md.uuid = Integer.parseInt(strColumnValue);
					 
					} else if (strColumnName.equals(KEY_MUSIC_NAME)) {
						md.musicname = strColumnValue;
					} else if (strColumnName.equals(KEY_MUSIC_AUTHOR)) {
						md.musicauthor = strColumnValue;
					} else if (strColumnName.equals(KEY_TIME)) {
						md.times = strColumnValue;
					} else if (strColumnName.equals(KEY_TYPE)) {
						md.type = Integer.parseInt(strColumnValue);
					}  else if (strColumnName.equals(KEY_BM_PATH)) {
						md.bmpath = strColumnValue;
					} else if (strColumnName.equals(KEY_DATA_PATH)) {
						md.musicpath = strColumnValue;
					}  else if (strColumnName.equals(KEY_LEVEL)) {
						md.level = Integer.parseInt(strColumnValue);
					} else if (strColumnName.equals(KEY_SCORE)) {
						md.score = Integer.parseInt(strColumnValue);
					} else if (strColumnName.equals(KEY_LIANJI)) {
						md.lianji = Integer.parseInt(strColumnValue);
					} else if (strColumnName.equals(KEY_SHIWU)) {
						md.shiwu = Integer.parseInt(strColumnValue);
					} else if (strColumnName.equals(KEY_RIGHT)) {
						md.right = Integer.parseInt(strColumnValue);
					} else if (strColumnName.equals(KEY_ABCD)) {
						md.abcd = strColumnValue;
					}else if (strColumnName.equals(KEY_OTHER1)) {
						md.other1 = strColumnValue;
					} else if (strColumnName.equals(KEY_OTHER2)) {
						md.other2 = strColumnValue;
					} 
	           } 
	          
	            
	            vec.add(md);
		    }
	    }
	    catch(Exception e){
	    	e.printStackTrace();
	    }finally{
	    	 
	    		c.close();
	    }

		return vec;
	}

	/**
	 * Runs any SQL statement on the open database; the argument is SQL text, even though the base
	 * method calls its parameter dbname.
	 */
	public void execSql(String sql) throws Exception {
		 
		db.execSQL(sql);
	}
	public SQLiteDatabase getDB() {
		return db;
	}

	/**
	 * Same as openOrcreateDataBase, so the file is created if it is missing.
	 */
	public void open(String dbname) throws Exception {
		 
		openOrcreateDataBase(dbname);
	}

	/**
	 * True when the default table holds at least one row with this uuid. Any query failure, such
	 * as the table not existing yet, returns false.
	 */
	public boolean isExists(int uuid) {
	 
		// 定义状态标识。
		boolean exists = false;
		
		String sql = "select *from "+tabname+" where "+KEY_UUID+" ="+uuid; 
		
		Cursor cur = null;
		try {
			
			cur = db.rawQuery(sql, null);
			
			if(cur.getCount() > 0){
				exists = true;
			}else{
				exists = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		} 
		return exists;
	}
	
	 

	/**
	 * Sets db to null after closing, so a second close or any further query throws until open runs
	 * again.
	 */
	public void close() throws Exception {
		 
		db.close();
		db = null;
	}

	/**
	 * Deletes every row with _idx of 0 or more, which covers the rowids SQLite assigns since they
	 * start at 1; the table itself remains.
	 */
	public void clear(String tabname) throws Exception {

		String sql = "delete from " + tabname + " where _idx>=0";

		db.execSQL(sql);
	}
}

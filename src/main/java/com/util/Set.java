/*
 * Stores named long values in one private preferences file; adtime is the only named key, and
 * every read falls back to the given default when the key is absent.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Long values kept in the preference file Const.setpath.
 */
public class Set {
	static final String ADTIME = "adtime";

	/**
	 * The stored total of play time in milliseconds.
	 */
	public static long getAdtime(Context con) {
		return getValue(con, ADTIME, 0);
	}

	public static void setAdtime(Context con, long time) {
		setValue(con, ADTIME, time);
	}

	public static long getValue(Context con, String name, long defaultvalue) {
		return con.getSharedPreferences(Const.setpath, Context.MODE_PRIVATE).getLong(name,
				defaultvalue);
	}

	public static void setValue(Context con, String name, long value) {
		SharedPreferences.Editor editor = con.getSharedPreferences(Const.setpath,
				Context.MODE_PRIVATE).edit();
		editor.putLong(name, value);
		// commit writes synchronously, so the value is stored before setValue returns.
		editor.commit();
	}
}

/*
 * Reads the float key musicbi from the private preferences file named by StorageTools.musicbipath,
 * giving 30 when nothing is stored yet.
 */
package com.util;

import android.content.Context;

/**
 * The stored music volume, kept beside StorageTools' flags.
 */
public class MusicBi {
	public static float getMusicBi() {
		return Const.con.getSharedPreferences(StorageTools.musicbipath, Context.MODE_PRIVATE)
				.getFloat("musicbi", 30);
	}
}

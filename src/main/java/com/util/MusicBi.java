package com.util;

/**
 * The stored music volume, kept beside StorageTools' flags.
 */
public class MusicBi {
	public static float getMusicBi() {
		return Const.con.getSharedPreferences(StorageTools.musicbipath, 0).getFloat("musicbi", 30);
	}
}

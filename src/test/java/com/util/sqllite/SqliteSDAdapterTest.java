/*
 * Checks SqliteSDAdapter, which keeps MusicData records in a database file under rgbmusic on
 * external storage. One test goes through the whole life of a table: open, create twice, insert
 * two records, list them newest first, sum their scores, update one result, look up by uuid, clear
 * and close. The other shows that opening fails when storage is not mounted.
 */
package com.util.sqllite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import com.data.MusicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Vector;

/**
 * The music record store on external storage, from creating its table to clearing it.
 */
@RunWith(RobolectricTestRunner.class)
public class SqliteSDAdapterTest {

	/**
	 * Fills every field but idx and other2, so the test can see the store assign idx and return
	 * other2 as null; uuid, name and score vary per record.
	 */
	static MusicData record(int uuid, String name, int score) {
		MusicData md = new MusicData();
		md.uuid = uuid;
		md.musicname = name;
		md.musicauthor = "author" + uuid;
		md.times = "2026-12-15";
		md.type = MusicData.SDCARD;
		md.bmpath = name + ".png";
		md.musicpath = name + ".mp3";
		md.level = 3;
		md.score = score;
		md.lianji = 7;
		md.shiwu = 2;
		md.right = 9;
		md.abcd = "ab";
		md.other1 = "o1";
		return md;
	}

	@Test
	public void storesUpdatesSumsAndClearsRecords() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SqliteSDAdapter db = new SqliteSDAdapter(RuntimeEnvironment.getApplication());
		db.openOrcreateDataBase("scores");
		assertTrue(new File(Environment.getExternalStorageDirectory(), "rgbmusic/scores.db").exists());
		db.createTable(db.tabname);
		// Creating the same table a second time must not throw.
		db.createTable(db.tabname);
		db.insert(db.tabname, record(11, "first", 100));
		db.insert(db.tabname, record(22, "second", 50));

		Vector<MusicData> list = db.getList(db.tabname);
		assertEquals(2, list.size());
		// The second record inserted comes first in the list and carries idx 2.
		MusicData newest = list.get(0);
		assertEquals(2, newest.idx);
		assertEquals(22, newest.uuid);
		assertEquals("second", newest.musicname);
		assertEquals("author22", newest.musicauthor);
		assertEquals("2026-12-15", newest.times);
		assertEquals(MusicData.SDCARD, newest.type);
		assertEquals("second.png", newest.bmpath);
		assertEquals("second.mp3", newest.musicpath);
		assertEquals(3, newest.level);
		assertEquals(50, newest.score);
		assertEquals(7, newest.lianji);
		assertEquals(2, newest.shiwu);
		assertEquals(9, newest.right);
		assertEquals("ab", newest.abcd);
		assertEquals("o1", newest.other1);
		assertNull(newest.other2);
		assertEquals(11, list.get(1).uuid);
		// The total is the sum of the stored scores, 100 + 50.
		assertEquals(150, db.getAllmusicTotalScore());

		// Updates the record with uuid 11: score 300, lianji 1, shiwu 4, right 5 and abcd cd; its
		// other fields and its place in the list stay.
		db.updateResult(db.tabname, 11, 300, 1, 4, 5, "cd");
		MusicData updated = db.getList(db.tabname).get(1);
		assertEquals(300, updated.score);
		assertEquals(1, updated.lianji);
		assertEquals(4, updated.shiwu);
		assertEquals(5, updated.right);
		assertEquals("cd", updated.abcd);
		assertEquals("first", updated.musicname);
		// The new score replaces the old one rather than adding to it: 300 + 50 = 350.
		assertEquals(350, db.getAllmusicTotalScore());

		assertTrue(db.isExists(22));
		assertFalse(db.isExists(33));
		db.clear(db.tabname);
		assertEquals(0, db.getList(db.tabname).size());
		assertFalse(db.isExists(22));
		// An empty table totals 0.
		assertEquals(0, db.getAllmusicTotalScore());

		db.close();
		// After close the adapter no longer holds a database.
		assertNull(db.getDB());
	}

	@Test
	public void refusesToOpenWithoutExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		try {
			new SqliteSDAdapter(RuntimeEnvironment.getApplication()).openOrcreateDataBase("scores");
			// fail throws an AssertionError, which is not an Exception, so the catch below cannot
			// swallow it.
			fail("opened without external storage");
		} catch (Exception e) {
			assertEquals("no sdcard...", e.getMessage());
		}
	}
}

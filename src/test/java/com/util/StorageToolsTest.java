/*
 * Checks StorageTools and Res against Robolectric's fake external storage. Before each test the
 * storage is marked mounted and given one block more than 1 MiB of free space, which is what
 * saving needs; tests shrink the space or unmount it to see writes refused. Files live under
 * getSdPath, preference flags under the application, and Res reads bitmaps from assets, drawables
 * or files with a fallback.
 */
package com.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.dorvonix.game.ajdxs.R;
import com.main.res.Res;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Files under .xmsc on external storage, the preference flags, and the bitmaps that Res reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorageToolsTest {
	static final byte[] DATA = { 1, 2, 3, 4, 5 };
	Application app;

	/**
	 * Blocks that make up exactly 1 MiB; with ShadowStatFs's 4096-byte blocks that is 256.
	 */
	static final int PROTECTED_BLOCKS = 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;

	@Before
	public void mount() {
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		free(PROTECTED_BLOCKS + 1);
	}

	/** Gives external storage this many free blocks of ShadowStatFs.BLOCK_SIZE bytes. */
	static void free(int blocks) {
		// The total is fixed at 100000 blocks; both the free and the available count get the given
		// number.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, blocks,
				blocks);
	}

	@Test
	public void savesReadsMeasuresAndDeletesFiles() throws Exception {
		// creategameRootDoc runs first so the directory that getSdPath names exists.
		StorageTools.creategameRootDoc();
		assertTrue(new File(StorageTools.getSdPath()).isDirectory());
		assertTrue(StorageTools.saveFileToSd("a.dat", DATA));
		// The second save replaces the file: it reads back as {9, 8} and its length is 2, not 5.
		assertTrue(StorageTools.saveFileToSd("a.dat", new byte[] { 9, 8 }));
		assertTrue(StorageTools.getFileExists("a.dat"));
		String path = StorageTools.getSdPath() + "/a.dat";
		assertTrue(StorageTools.getFileExistswithPath(path));
		assertArrayEquals(new byte[] { 9, 8 }, StorageTools.readFileForSdpath(path));
		// readFileForSdpath2 hands back an open stream, which the caller must close.
		try (FileInputStream open = StorageTools.readFileForSdpath2(path)) {
			assertArrayEquals(new byte[] { 9, 8 }, StorageTools.getByte(open));
		}
		assertEquals(2, StorageTools.getFileLength("a.dat"));

		StorageTools.delFile("a.dat");
		assertFalse(StorageTools.getFileExists("a.dat"));
		assertFalse(StorageTools.getFileExistswithPath(path));
		// Once deleted, a read gives null and getFileLength gives -1.
		assertNull(StorageTools.readFileForSdpath(path));
		assertEquals(-1, StorageTools.getFileLength("a.dat"));

		assertTrue(StorageTools.saveFileToSd("b.dat", DATA));
		File sub = new File(StorageTools.getSdPath(), "sub/deeper");
		assertTrue(sub.mkdirs());
		// delDocument removes files and nested folders alike but keeps the root itself; were the
		// root gone, list() would return null.
		StorageTools.delDocument();
		assertEquals(0, new File(StorageTools.getSdPath()).list().length);
	}

	@Test
	public void refusesToWriteWithoutStorageOrSpace() {
		// Free space of exactly 1 MiB is refused, so a save needs more than that.
		free(PROTECTED_BLOCKS);
		assertFalse(StorageTools.saveFileToSd("a.dat", DATA));
		assertFalse(StorageTools.getFileExists("a.dat"));
		free(PROTECTED_BLOCKS + 1);
		// With space restored, unmounted storage alone is enough to refuse the save.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(StorageTools.saveFileToSd("a.dat", DATA));
		assertFalse(StorageTools.getFileExists("a.dat"));
	}

	@Test
	public void flagsStartTrueAndKeepWhatIsSet() {
		// Both flags read true on a fresh application, and setting one leaves the other as it was.
		assertTrue(StorageTools.getFirst(app));
		assertTrue(StorageTools.getDeldocument(app));
		StorageTools.setFirst(app, false);
		assertFalse(StorageTools.getFirst(app));
		assertTrue(StorageTools.getDeldocument(app));
		StorageTools.setDeldocument(app, false);
		assertFalse(StorageTools.getDeldocument(app));
	}

	@Test
	public void resReadsAssetsResourcesAndFilesWithAFallback() {
		Res res = Res.getInstance(app);
		Bitmap apple = res.getresBitmap("loadgame/loadapple.png");
		assertEquals(32, apple.getWidth());
		// The same Bitmap object comes back for a second request by asset path or by drawable id,
		// so both are cached.
		assertSame(apple, res.getresBitmap("loadgame/loadapple.png"));
		Bitmap pbg = res.getresBitmap(R.drawable.pbg);
		assertEquals(140, pbg.getHeight());
		assertSame(pbg, res.getresBitmap(R.drawable.pbg));

		Bitmap fallback = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		String path = StorageTools.getSdPath() + "/cover.png";
		// No file exists yet at the path, so the fallback object itself is returned.
		assertSame(fallback, res.getresBitmapForSd(path, fallback));
		Bitmap cover = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		cover.eraseColor(Color.BLUE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		cover.compress(Bitmap.CompressFormat.PNG, 100, png);
		assertTrue(StorageTools.saveFileToSd("cover.png", png.toByteArray()));
		// This read follows the fallback above, so that fallback was not kept for the path.
		Bitmap read = res.getresBitmapForSd(path, fallback);
		assertEquals(3, read.getWidth());
		assertEquals(Color.BLUE, read.getPixel(1, 1));
		res.remove(path);
	}
}

/*
 * Process-wide bitmap cache keyed by string, filled lazily from app assets, a storage path or a
 * resource id. getInstance keeps the context from the first call.
 */
package com.main.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.util.StorageTools;
import com.util.T;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class Res {
	private static Res res = null;
	private static Hashtable<String, Bitmap> hash = null;
	private Context con = null;

	protected Res(Context con) {
		this.con = con;
		// The map is static but created here, so each construction starts with an empty cache.
		hash = new Hashtable<String, Bitmap>();
	}

	public synchronized static Res getInstance(Context con) {
		if (res == null) {
			res = new Res(con);
		}
		return res;
	}

	public void putBitmap(String name, Bitmap bm) {
		hash.put(name, bm);
	}

	public void remove(Object key) {
		hash.remove(key);
	}

	public Bitmap getresBitmap(String name) {
		Bitmap bm = hash.get("" + name);
		if (bm == null) {
			try (InputStream ins = T.getAssetFile(con, name)) {
				bm = BitmapFactory.decodeStream(ins);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A failed decode is not cached, so the next call tries to load again.
			if (bm != null)
				hash.put("" + name, bm);
		}
		return bm;
	}

	public Bitmap getresBitmapForSd(String path, Bitmap isnullreturn) {
		Bitmap bm = hash.get("" + path);
		if (bm == null) {
			try {
				byte[] imgd = StorageTools.readFileForSdpath(path);
				// Data of zero or one byte counts as missing, and the caller's fallback bitmap is
				// returned instead.
				if (imgd != null && imgd.length > 1) {
					bm = BitmapFactory.decodeByteArray(imgd, 0, imgd.length);
					hash.put("" + path, bm);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bm==null?isnullreturn:bm;
	}

	public Bitmap getresBitmap(int resid) {
		// Ids are keyed by their decimal string in the same map as names.
		Bitmap bm = hash.get("" + resid);
		if (bm == null) {
			bm = T.getBitmap(con, resid);
			if (bm != null)
				hash.put("" + resid, bm);
		}
		return bm;
	}

}

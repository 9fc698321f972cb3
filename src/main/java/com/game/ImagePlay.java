/*
 * Plays a frame-by-frame animation described by an XML asset. The first ImagePlay for an animname
 * parses the file into an Anim whose AnimData entries each hold a bitmap, a display time in ms and
 * a UV box, then registers itself in the static imageplayhash. Later instances with the same name
 * reuse that Anim. Anim.players counts the sharers, and clear frees the bitmaps only when it
 * reaches zero. Each instance keeps its own frame index and timer, so drawFrameAndNext draws the
 * current frame, then advances once enough time has passed, wrapping to frame 0.
 */
package com.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.data.UV;
import com.game.data.Anim;
import com.game.data.AnimData;
import com.game.data.Frame;
import com.game.struct.GCallBack;
import com.main.res.Res;
import com.util.P;
import com.util.T;

import java.io.InputStream;
import java.util.Hashtable;

/**
 *类说明 ：动画播放器
 */
public class ImagePlay
{
	Context con;
	String animname = "";
	String faname = "";

	private Anim anim = null;
	private int idx = 0;
	public int x,y,w,h;

	XmlParserManager xmlparser; 

	private static Hashtable<String,Bitmap> bmhash = null;
	/**
	 * Keyed by animname; an entry is added only after a parse finishes without an exception.
	 */
	private static Hashtable<String,ImagePlay> imageplayhash = new Hashtable<String,ImagePlay>();//共享imageplay；
	private long starttime;
	private boolean cleared = false;

	public ImagePlay(Context con,String animname)
	{
		this.con = con;
		this.animname = animname;
		starttime = System.currentTimeMillis();
		ImagePlay ip = imageplayhash.get(animname);
		if (ip == null)
		{
			init();
		}
		else
		{
			// Reuses the cached Anim, so bitmaps are shared while idx and starttime stay per
			// instance.
			anim = ip.anim;

		}
		// If parsing failed before any Animation tag, anim is null and the sharer count is left
		// alone.
		if (anim != null)
			anim.players++;
	}

	public void init()
	{
		try
		{
			xmlparser = new XmlParserManager(ancallback);
			try (InputStream ins = T.getAssetFile(con,animname))
			{
				xmlparser.ParserXml(ins);
			}
			imageplayhash.put(animname,this);//把自己存入 进去
		}catch(Exception e)
		{
			e.printStackTrace();
			P.debug("cmd","imagepley init end"+e.toString() + " animname="+animname);
		}

	}

	GCallBack ancallback = new GCallBack()
	{
		@SuppressWarnings("unchecked")
		public void GCallBack(String tagname, Object examhash, String body)
		{
			Hashtable<String,String> hash = (Hashtable<String,String>)examhash;
			if(tagname.equals("ImagePlayer"))
			{
				int count = Integer.valueOf(hash.containsKey("AnimationCount")?hash.get("AnimationCount"):"0").intValue();

			}
			else if(tagname.equals("Animation"))
			{
				if (anim == null)
				{
					anim = new Anim();
				}
				// Only the first Animation tag sizes animdatas; each Fname must then lie in
				// 0..framecount-1.
				if (anim.animdatas == null)
				{
					String framecountstr = hash.containsKey("framecount")?hash.get("framecount"):"0";
					int framecount = Integer.valueOf(framecountstr);
					anim.animdatas = new AnimData[framecount];
					anim.framecount = framecount;
					P.debug("haha","framecount="+framecountstr);
				}

			}
			else if(tagname.equals("AnimationData"))
			{
				// Fname picks the slot, so frames may come in any order, and a missing Fname
				// writes slot 0. If no Animation tag came first, anim is null and the debug line
				// throws, which init catches.
				String animnodestr = hash.containsKey("Fname")?hash.get("Fname"):"0";
				int fname =Integer.valueOf(animnodestr).intValue();
				P.debug("haha","anim="+anim+"-"+anim.animdatas+" -"+fname);
				anim.animdatas[fname] = new AnimData();
				anim.animdatas[fname].frame = new Frame();
				String fnamestr = hash.containsKey("Res")?hash.get("Res"):"choosemusic/l1.png";
				anim.animdatas[fname].frame.fbitmap = Res.getInstance(con).getresBitmap(fnamestr);
				anim.animdatas[fname].frame.name = fnamestr;

				// w and h follow the latest frame bitmap and act as the default UV size: a 64x32
				// bitmap with no UV gives "0,0,64,32".
				w = anim.animdatas[fname].frame.fbitmap.getWidth();
				h = anim.animdatas[fname].frame.fbitmap.getHeight();

				String s = hash.containsKey("Showsec")?hash.get("Showsec"):"100";
				int showsec = Integer.valueOf(s).intValue();
				anim.animdatas[fname].showsec = showsec;
				starttime = System.currentTimeMillis();
				String uvstr = hash.containsKey("UV")?hash.get("UV"):"0,0"+","+w+","+h;

				anim.animdatas[fname].frame.uv = new UV(uvstr);

			} 
		}

		public void end(String tagname, String body)
		{
		}
	};

	public void resetFrame()
	{
		idx = 0;
	}

	public int getFrame()
	{
		return idx;
	}

	public int getTotalFrame()
	{
		return anim.framecount;
	}
	public Frame getCurFrame()
	{
		return anim.animdatas[idx].frame; 
	}
	public Frame getFrameAt(int idx)
	{
		return anim.animdatas[idx].frame;
	}

	public void	nextFrame()
	{
		// At most one step per call: with showsec 100 and three frames, idx goes 0, 1, 2 at 100 ms
		// gaps, and after frame 2's time it returns to 0, even after a long stall.
		if(idx< anim.framecount - 1)
		{
			if(System.currentTimeMillis() - starttime >= anim.animdatas[idx].showsec)
			{
				idx++;     
				starttime = System.currentTimeMillis();
			}
		}
		else
		{
			if(System.currentTimeMillis()- starttime >= anim.animdatas[idx].showsec)
			{
				idx = 0;
				starttime = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Draws the given frame without touching this.idx or the timer.
	 */
	public void drawFrame(Canvas c,Paint p,int idx,int x,int y)
	{
		Bitmap fbm = anim.animdatas[idx].frame.fbitmap;
		c.drawBitmap(fbm, x, y, p);
		this.x = x;
		this.y = y;
		this.w = fbm.getWidth();
		this.h = fbm.getHeight();

	}

	public void drawFrame(Canvas c,Paint p,int x,int y)
	{
		Bitmap fbm = anim.animdatas[idx].frame.fbitmap;
		c.drawBitmap(fbm, x, y, p);
		this.x = x;
		this.y = y;
		this.w = fbm.getWidth();
		this.h = fbm.getHeight();

	}

	// 画逐帧动画
	public void	drawFrameAndNext(Canvas c,Paint p, int x,int y)
	{
		drawFrame(c,p,x,y);
		nextFrame();
	}

	//释放资源
	public void clear()
	{
		// anim may be shared: its frames are freed by the last player of this animname to be
		// cleared, and the others only stop using them.
		if(anim == null || anim.animdatas == null || anim.animdatas.length < 1 || cleared)
		{
			return;
		}
		// Makes a second clear on the same instance a no-op, so players is decremented only once
		// per instance.
		cleared = true;
		if(--anim.players > 0)
		{
			return;
		}
		int size = anim.animdatas.length;
		for(int i = 0; i < size; i++)
		{
			// Frames already recycled elsewhere are only nulled; removal from Res and from
			// imageplayhash happens only for frames recycled here.
			if(!anim.animdatas[i].frame.fbitmap.isRecycled())
			{
				anim.animdatas[i].frame.fbitmap.recycle();
				anim.animdatas[i].frame.fbitmap = null;

				Res.getInstance(con).remove(anim.animdatas[i].frame.name);

				imageplayhash.remove(animname);
			}

			anim.animdatas[i] = null;
		}
		// After this, drawing on this instance fails, since every frame accessor reads anim.
		anim = null;
	}

	private Bitmap getresBitmap(String name)
	{
		Bitmap bm = null;
		bm = bmhash.get(""+name);
		if(bm == null)
		{
			bm = BitmapFactory.decodeStream(T.getAssetFile(con, name));
			bmhash.put(""+name,bm);
		}

		return bm;
	}   
}

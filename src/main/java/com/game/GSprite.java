/*
 * Loads an animated sprite from an XML asset. init parses the file through XmlParserManager, and
 * its callback creates one ImagePlay for each ImagePlay tag and stores it under the tag's action
 * attribute. Drawing looks up the ImagePlay for an action, draws it, then records the position and
 * the frame's UV box in curuv for hit tests. The action-based drawSprite advances frames over
 * time, while the index form draws a fixed frame. clear and reset pass on to every stored
 * ImagePlay.
 */
package com.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.data.UV;
import com.game.struct.GCallBack;
import com.util.P;
import com.util.T;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 *@desc  动画解析类（用于解析xnimXml）
 */
public class  GSprite
{
	Context con;
	String spritename;
	String action;
	public int x,y,w,h;
	Hashtable<String,ImagePlay> sphash = new Hashtable<String,ImagePlay>();
	/**
	 * Added only to the drawn y in the action-based drawSprite; x, y and curuv ignore it, and it
	 * stays 0 in the code shown here.
	 */
	int ty = 0;

	public XmlParserManager xmlparser;

	public UV curuv = new UV("0,0,50,50");

	public GSprite(Context con,String spritename,String defaultaction)
	{
		this.con = con; 
		this.spritename = spritename;
		this.action = defaultaction;
		init();
	}

	// 调用解析方法解析xnim.xml文件
	public void init()
	{
		try
		{
			xmlparser = new XmlParserManager(ancallback);
			// try-with-resources closes the asset stream even when parsing throws; sphash then
			// keeps whatever entries were added before the failure.
			try (InputStream ins = T.getAssetFile(con,spritename))
			{
				xmlparser.ParserXml(ins);
			}

		}catch(Exception e)
		{
			e.printStackTrace();
			P.debug("Gsprite init end" +  e.toString());
		}
	}

	GCallBack ancallback = new GCallBack()
	{

		// 传入tag判断（GSprite,ImagePlay）
		@SuppressWarnings("unchecked")
		public void GCallBack(String tagname, Object examhash, String body)
		{
			Hashtable hash = (Hashtable)examhash;

			// ImagePlay
			if(tagname.equals("ImagePlay"))
			{
				// Missing path and missing action fall back to the same asset string; a repeated
				// action replaces the earlier ImagePlay.
				String spath = hash.containsKey("path")?(String)hash.get("path"):"musicdata/xigua.an";
				String actionstr = hash.containsKey("action")?(String)hash.get("action"):"musicdata/xigua.an";
				ImagePlay ip = new ImagePlay(con,spath);
				sphash.put(actionstr,ip);
			}
		}

		@Override
		public void end(String tagname, String body)
		{};
	};

	//清理
	public void clear()
	{
		Iterator<Map.Entry<String, ImagePlay>> i = sphash.entrySet().iterator();
		while(i.hasNext())
		{
			Map.Entry<String, ImagePlay> entry = i.next();
			ImagePlay ip = entry.getValue();
			ip.clear();
		}
	}

	//重置 frame
	public void reset()
	{
		Iterator<Map.Entry<String, ImagePlay>> i = sphash.entrySet().iterator();
		while(i.hasNext())
		{
			Map.Entry<String, ImagePlay> entry = i.next();
			ImagePlay ip = entry.getValue();
			ip.resetFrame();
		}
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public String getAction()
	{
		return action;
	}

	public void drawSprite(Canvas c,Paint p,int x,int y)
	{
		drawSprite(action,c,p,x,y);
	}

	public int getCurIdx()
	{
		int i = 0;
		try
		{
			// A missing action gives a null lookup whose exception the empty catch swallows, so
			// the result stays 0.
			ImagePlay ip = sphash.get(action);
			i = ip.getFrame();
		}catch(Exception e)
		{}
		return i;
	}

	public int getTotalidx()
	{
		int i = 0;
		try
		{
			ImagePlay ip = sphash.get(action);
			i = ip.getTotalFrame();
		}catch(Exception e)
		{}
		return i;
	}

	public void	drawSprite(int idx,Canvas c,Paint p,int x,int y)
	{
		// The action must have an ImagePlay and idx must be below its frame count, otherwise the
		// lookups here throw.
		ImagePlay ip = sphash.get(action);

		ip.drawFrame(c,p,idx,x,y);

		int cx = ip.getFrameAt(idx).uv.x;
		int cy = ip.getFrameAt(idx).uv.y;
		int cw = ip.getFrameAt(idx).uv.w;
		int ch = ip.getFrameAt(idx).uv.h;

		// curuv keeps edges, not size: x=100, y=100 with UV "10,20,30,40" gives x=110, y=120,
		// w=140, h=160.
		curuv.x = x + cx;
		curuv.y = y + cy;
		curuv.w = x + cx + cw;
		curuv.h = y + cy + ch;

		this.x = x;
		this.y = y;
		this.w = ip.w;
		this.h = ip.h;

	}

	public void drawSprite(String action,Canvas c,Paint p, int x, int y)
	{
		ImagePlay ip = 	sphash.get(action);
		// Draws and then advances, so the UV read below belongs to the next frame whenever
		// nextFrame stepped.
		ip.drawFrameAndNext(c,p,x,ty+y);

		int cx = ip.getCurFrame().uv.x;
		int cy = ip.getCurFrame().uv.y;
		int cw = ip.getCurFrame().uv.w;
		int ch = ip.getCurFrame().uv.h;
		curuv.x = x + cx;
		curuv.y = y + cy;
		curuv.w = x + cx + cw;
		curuv.h = y + cy + ch;

		this.x = x;
		this.y = y;
		this.w = ip.w;
		this.h = ip.h;
	}
}

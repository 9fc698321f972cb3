/*
 * Keeps a cursor over items laid out row by row in a grid xmax wide. init must run before the
 * cursor is moved or read, and down and right pull the cursor back onto the last item when the
 * last row is short.
 */
package com.view.ui;

import com.data.RectListData;

public class RectList{
	public int curXidx,curYidx;
	public RectListData[] rectdata = null;
	public void clearList(){
		rectdata=null;
	}
	public void init(Object[] obj,int total,int xmax){
		rectdata = new RectListData[obj.length];
		for(int i=0;i<rectdata.length;i++){
			rectdata[i]=new RectListData();
			rectdata[i].xidx=i%xmax;
			rectdata[i].yidx=i/xmax;
			rectdata[i].obj=obj[i];
		}
		this.total = total;
		this.xmax = xmax;
		// This rounds up: total 7 with xmax 3 gives 3 rows, the last holding a single item.
		ymax = total%xmax==0?total/xmax:total/xmax+1;
	}
	public int total,xmax,ymax;
	public boolean ischoose(RectListData re){
		return re.xidx==curXidx&&re.yidx==curYidx;
	}
	private int getEndy(){
		return total/xmax;
	}
	private int getEndx(){
		return total%xmax-1;
	}
	public RectListData getCurRectData(){
		int idx = curYidx*xmax+curXidx;
		return rectdata[idx];
	}
	private void adjustOut(){
		// cursor past the last item: move it onto the last item
		if(curYidx*xmax+curXidx+1>total){
			// With total 7 and xmax 3, cursor (2,2) is index 8, past the end, so it moves to
			// (0,2), which is index 6.
			curXidx=getEndx();
			curYidx=getEndy();
		}
	}
	public void up(){
		if(curYidx>0){
			curYidx-=1;
		}
	}
	public void down(){
		if(curYidx<ymax-1){
			curYidx+=1;
		}
		adjustOut();
	}
	public void left(){
		if(curXidx>0){
			curXidx-=1;
		}
	}
	public void right(){
		if(curXidx<xmax-1){
			curXidx+=1;
		}
		adjustOut();
	}
	
}

/*
 * Downloads a shop XML document through HttpConnector, encodes it as UTF-8 and feeds it to an
 * XmlParserManager that reports to the given GCallBack. Any failure while fetching or parsing
 * shows a failure toast and schedules maincanvas.backView() as a delayed event.
 */
package com.main.event;

import com.game.XmlParserManager;
import com.game.struct.GCallBack;
import com.main.MainCanvas;
import com.main.sys.SysEng;
import com.solvaza.AbsBaseEvent;
import com.util.HttpConnector;
import com.util.P;

import java.io.ByteArrayInputStream;

public class GetShopxmlEvent extends AbsBaseEvent{
	
	MainCanvas maincanvas;
	GCallBack callback;
	String url;
	XmlParserManager  xmlparse;
	
	public GetShopxmlEvent(MainCanvas maincanvas, GCallBack callback, String url) {
		this.maincanvas = maincanvas;
		this.callback = callback;
		this.url = url;
		// The parser is bound to callback once here, so each ok() call reports through the same
		// callback.
		xmlparse = new XmlParserManager(callback);
	}
	
	@Override
	public void ok() {
		try {
			String homexml = HttpConnector.getInstance(maincanvas).getStringFromUrl(url);
			P.debug("cmd-"+homexml);
			byte[] data = homexml.getBytes("UTF-8");
			xmlparse.ParserXml(new ByteArrayInputStream(data));
		} catch (Exception e) {
			e.printStackTrace();
			maincanvas.main.showToast_fail("解析音乐商店失败！", 4000);
			// Going back is queued with a delay of 500 instead of being done at once, so the toast
			// comes first.
			SysEng.getInstance().addDelayEvent(new AbsBaseEvent() {
				@Override
				public void ok() {
					maincanvas.backView();
				}
			}, 500);
		}	
	}

}

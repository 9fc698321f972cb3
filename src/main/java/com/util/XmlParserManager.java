/*
 * Wraps the parser's GCallBack so that each end call passes its code and msg on to
 * callback.callback, while GCallBack calls do nothing.
 */
package com.util;

import com.game.struct.GCallBack;
import com.solvaza.NetCallBack;

/**
 * com.game.XmlParserManager that hands each element's name and text to a NetCallBack at its end
 * tag.
 */
public class XmlParserManager extends com.game.XmlParserManager {
	public XmlParserManager(final NetCallBack callback) {
		super(new GCallBack() {
			public void GCallBack(String tag, Object con, String body) {
			}

			public void end(String code, String msg) {
				callback.callback(code, msg);
			}
		});
	}
}

/*
 * Walks an XML stream with a kXML pull parser. Each start tag is reported to a GCallBack with its
 * attributes in a Hashtable, and each end tag with its name. Text events only update body, which
 * goes along with the next tag callback. ParserXml is synchronized because parser, hash and body
 * are instance fields reused across calls.
 */
package com.game;

import com.game.struct.GCallBack;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class XmlParserManager
{
	private KXmlParser parser = null;
	private Hashtable hash = new Hashtable();
	private Hashtable hashtext = new Hashtable();
	private String body = "";
	String AnimationName = "";
	private GCallBack callback;

	public void setCallback(GCallBack callback)
	{
		this.callback = callback;
	}

	public XmlParserManager(GCallBack callback)
	{
		this.callback = callback;
	}

	// 事件回调
	public synchronized void ParserXml(InputStream ins) throws Exception
	{
		parser = new KXmlParser();
		hash.clear();
		parser.setInput(new InputStreamReader(ins));

		int eventType = parser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			switch(eventType)
			{
			case XmlPullParser.START_DOCUMENT :break;
			case XmlPullParser.END_DOCUMENT: break;
			case XmlPullParser.START_TAG :
				parserStartTag(parser);
				break;
			case XmlPullParser.END_TAG :
				parserEndTag(parser);
				break;
			case XmlPullParser.TEXT:
				// body is never reset, so a tag with no text of its own receives the last text
				// seen, including whitespace between elements.
				body = ""+parser.getText();
				break;
			}
			eventType = parser.next();
		}
	}

	private void parserStartTag(KXmlParser parser) throws Exception
	{
		// The same Hashtable is cleared and refilled for every start tag, so a callback must copy
		// any value it keeps beyond the call.
		hash.clear();
		int count = parser.getAttributeCount();
		for(int i=0;i<count;i++)
			hash.put(parser.getAttributeName(i),parser.getAttributeValue(i));

		String tagname = parser.getName();
		callback.GCallBack(tagname,hash,body);

	}

	private void parserEndTag(KXmlParser parser) throws Exception
	{
		String tagname = parser.getName();
		callback.end(tagname,body);
	}

}

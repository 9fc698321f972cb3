/*
 * Carries a dialog's title, body text, layout type and up to three button labels with their
 * events; the constructor sets only the left and right pair, leaving the middle ones null and type
 * 0.
 */
package com.data;

import com.solvaza.AbsBaseEvent;

/**
 * What RDialog shows: type picks the layout, each button has its label and event.
 */
public class DialogData extends DDObject {
	public String title;
	public String content;
	public String leftcmd;
	public String rightcmd;
	public String middlecmd;
	public AbsBaseEvent leftevent;
	public AbsBaseEvent rightevent;
	public AbsBaseEvent middleevent;
	public int type = 0;

	public DialogData(String title, String content, String leftcmd, String rightcmd,
			AbsBaseEvent leftevent, AbsBaseEvent rightevent) {
		this.title = title;
		this.content = content;
		this.leftcmd = leftcmd;
		this.rightcmd = rightcmd;
		this.leftevent = leftevent;
		this.rightevent = rightevent;
	}
}

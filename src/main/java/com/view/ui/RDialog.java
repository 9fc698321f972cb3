/*
 * Shows a game dialog. showdialog hands the work to the main handler, and showdialog_ builds an
 * Android Dialog from a DialogData, choosing the layout and buttons by its type. Each button that
 * is looked up dismisses the dialog and then queues its matching event on SysEng when that event
 * is not null. The title and content are filled in from the data once the layout is in place.
 */
package com.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.data.DialogData;
import com.dorvonix.game.ajdxs.R;
import com.main.MainCanvas;
import com.main.sys.SysEng;

/**
 * Builds a Dialog from a DialogData. The value of type picks the layout and which of the yes, no
 * and middle buttons exist.
 */
public class RDialog {
	public static void showdialog(final MainCanvas maincanvas,
			final DialogData dialogdata) {
		// Posting defers the build to the handler's thread, so the caller returns at once and the
		// dialog is created later.
		maincanvas.main.myHandler.post(new Runnable() {
			@Override
			public void run() {
				showdialog_(maincanvas.main, dialogdata);
			}
		});
	}

	private static void showdialog_(Context maincanvas,
			final DialogData dialogdata) {
		final Dialog dialog = new Dialog(maincanvas);
		dialog.setCancelable(dialogdata.cancelable);
		try {
			// The no-title request has to come before setContentView below, because the platform
			// rejects feature requests once content has been added; the catch keeps a failure here
			// from stopping the dialog.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Button ok = null;
		Button no = null;
		Button middle = null;
		// Type 0 gives yes and no, types 1 and 6 also add middle (each with its own layout), and
		// type 4 gives yes alone. Buttons that are not looked up stay null and get no listener
		// below.
		switch (dialogdata.type) {
		case 0:
			dialog.setContentView(R.layout.dialog);
			ok = (Button) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.yes);
			no = (Button) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.no);
			ok.setText(dialogdata.leftcmd + "");
			no.setText(dialogdata.rightcmd + "");
			break;

		case 1:
			dialog.setContentView(R.layout.dialog_2);
			ok = (Button) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.yes);
			no = (Button) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.no);
			middle = (Button) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.middle);
			ok.setText(dialogdata.leftcmd + "");
			no.setText(dialogdata.rightcmd + "");
			break;
		case 4:
			dialog.setContentView(R.layout.dialog_1);
			ok = (Button) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.yes);
			ok.setText(dialogdata.leftcmd + "");
			break;
		case 6:
			dialog.setContentView(R.layout.dialog_6);
			ok = (Button) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.yes);
			no = (Button) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.no);
			middle = (Button) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.middle);
			ok.setText(dialogdata.leftcmd + "");
			no.setText(dialogdata.rightcmd + "");
			break;
		default:
			break;
		}

		try {
			dialog.getWindow().setFeatureInt(Window.FEATURE_NO_TITLE,
					com.dorvonix.game.ajdxs.R.layout.dialog_title);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These views are looked up only after setContentView, since before that the dialog has no
		// content to search.
		TextView txtitle = (TextView) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.diatitle);
		TextView txcon = (TextView) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.diacon);
		txtitle.setText(dialogdata.title + "");
		txcon.setText(dialogdata.content + "");

		if (ok != null)
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Dismissing comes before queuing the event, so the dialog is closed whatever
					// the event then does.
					dialog.dismiss();
					if (dialogdata.leftevent != null)
						SysEng.getInstance().addEvent(dialogdata.leftevent);
				}
			});
		// The middle label is set here because only type 1 and 6 look the middle button up.
		if (middle != null) {
			middle.setText(dialogdata.middlecmd + "");
			middle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					if (dialogdata.middleevent != null)
						SysEng.getInstance().addEvent(dialogdata.middleevent);
				}
			});
		}

		if (no != null)
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					if (dialogdata.rightevent != null)
						SysEng.getInstance().addEvent(dialogdata.rightevent);
				}
			});
		// A failure in show is logged and swallowed, so the dialog simply does not appear.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

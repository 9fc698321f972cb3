/*
 * Factories for toasts with custom layouts. Each one inflates its layout, sets the colour and text
 * of its toasttxt view, and puts that view and the duration on a new RGBToast. The three differ
 * only in the layout they inflate. The toast is returned without being shown, so the caller must
 * call show().
 */
package com.view.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvonix.game.ajdxs.R;

public class RGBToast extends Toast{

	public RGBToast(Context context) {
		super(context);
	}

	public static RGBToast makeTextToast(Context con,String txt,int duration){

		RGBToast toast = new RGBToast(con);
		View view = LayoutInflater.from(con).inflate(R.layout.ks_toast_txt,null);
		TextView tv = (TextView) view.findViewById(R.id.toasttxt);
		// This overrides any text colour the layout sets; the leading ff alpha makes it fully
		// opaque.
		tv.setTextColor(0xff00fff0);
		tv.setText(txt);
		toast.setView(view);
		toast.setDuration(duration);
		
		return toast;
	}

	public static RGBToast makeFailToast(Context con,String txt,int duration){
		
		RGBToast toast = new RGBToast(con);
		View view = LayoutInflater.from(con).inflate(R.layout.ks_toast_fail,null);
		TextView tv = (TextView) view.findViewById(R.id.toasttxt);
		tv.setTextColor(0xff00fff0);
		tv.setText(txt);
		toast.setView(view);
		toast.setDuration(duration);
		
		return toast;
	}

	public static RGBToast makeSucToast(Context con,String txt,int duration){
		
		RGBToast toast = new RGBToast(con);
		View view = LayoutInflater.from(con).inflate(R.layout.ks_toast_suc,null);
		TextView tv = (TextView) view.findViewById(R.id.toasttxt);
		tv.setTextColor(0xff00fff0);
		tv.setText(txt);
		toast.setView(view);
		toast.setDuration(duration);
		
		return toast;
	}
	
}

/*
 * Hosts the game and routes UI work for it. onCreate makes the window full-screen, stores the
 * display size in Const, inflates the layout holding MainCanvas, binds the canvas to this activity
 * and queues a ChangePageEvent for the load page on SysEng. Lifecycle callbacks are passed on to
 * the canvas when it exists, and key events go straight to it. Other threads ask for toasts, ad
 * visibility or the loading dialog by sending Message codes to myHandler, whose handleMessage runs
 * on the thread that built this activity.
 */
package com.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.admogo.AdMogoLayout;
import com.main.event.ChangePageEvent;
import com.main.event.StopLoadEvent;
import com.main.sys.SysEng;
import com.mobclick.android.MobclickAgent;
import com.dorvonix.game.ajdxs.R;
import com.util.Const;
import com.util.P;
import com.util.Set;
import com.view.ui.RGBToast;

public class Main extends Activity implements Handler.Callback {

	MainCanvas canvas = null;

	/**
	 * Created during field initialization, so it belongs to the thread constructing the activity;
	 * messages sent from render or loading threads are handled there by handleMessage.
	 */
	public Handler myHandler = new Handler(this);

	/**
	 * Values of Message.what understood by handleMessage.
	 */
	public static final int showtoast = 0x00, showtoast_fail = 0x01,
			showtoast_suc = 0x02, showAd = 0x03, hideAd = 0x04, startload = 0x05,
			stopload = 0x06;
	public LayoutInflater mInflater = null;
	public RelativeLayout adlayout;

	/**
	 * Logs the touch and returns false so the event is not consumed and normal handling still
	 * runs.
	 */
	public View.OnTouchListener adontouch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			P.debug("adontouch " + event.getX() + " " + event.getY());
			P.debug("ad clck");
			return false;
		}
	};

	long launchtime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mInflater = LayoutInflater.from(this);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// This display size is later replaced by the surface size in MainCanvas.surfaceChanged.
		Const.SW = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		Const.SH = this.getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		setContentView(R.layout.main);
		canvas = (MainCanvas) findViewById(R.id.gameview);
		// Binding must happen before any page calls startLoad, stopLoad or showtwobutdia on the
		// canvas, since those dereference its main field.
		canvas.setMain(this);
		P.debug("onCreate  musicbi=" + Const.myMusicB);

		// 3 为加载界面
		SysEng.getInstance().addEvent(
				new ChangePageEvent(canvas, Const.LoadPage, null));
		adlayout = (RelativeLayout) findViewById(R.id.adlayout);
		adlayout.setVisibility(View.VISIBLE);
		admogo = (AdMogoLayout) findViewById(R.id.admogo_layout);
		launchtime = System.currentTimeMillis();

		canvas.setLongClickable(true);
		canvas.onCreate(savedInstanceState);
		P.debug("onCreate");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		P.debug("xy=" + event.getX() + " y=" + event.getY());
		return super.onTouchEvent(event);
	}

	/**
	 * The canvas result is returned as is and the activity's own onKeyDown is not called, so key
	 * handling rests on the current page.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return canvas.onKeyDown(keyCode, event);
	}

	/**
	 * The positive button finishes this activity; the negative one does nothing beyond the
	 * dialog's own dismissal.
	 */
	public void showtwobutdia(String title, String con, String ok, String cancel) {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(title)
				.setMessage(con)
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Main.this.finish();
					}
				})
				.setNegativeButton(cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create().show();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		P.debug("onStart");
	}

	@Override
	public void onRestart() {
		super.onRestart();
		if (canvas != null)
			canvas.onRestart();
		P.debug("onRestart");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (canvas != null)
			canvas.onResume();
		MobclickAgent.onResume(this);
		P.debug("onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		if (canvas != null)
			canvas.onPause();
		MobclickAgent.onPause(this);
		P.debug("onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		if (canvas != null)
			canvas.onStop();
		P.debug("onStop");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (canvas != null)
			canvas.onDestroy();
		// Running total across sessions: for example a stored 60000 plus 30000 ms since onCreate
		// saves 90000.
		long ti = Set.getAdtime(this)
				+ (System.currentTimeMillis() - launchtime);
		Set.setAdtime(this, ti);
		P.debug("time", "onDestroy user time=" + ti);
		P.debug("destroy  musicbi=" + Const.myMusicB);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (canvas != null)
			canvas.onSaveInstanceState(outState);
	}

	/**
	 * Only builds and sends a message, so it can be called from any thread; the concatenation
	 * turns a null msg into the text null.
	 */
	public void showToast(String msg) {
		Message mg = new Message();
		mg.what = showtoast;
		mg.obj = "" + msg;
		myHandler.sendMessage(mg);
	}

	public void showToast_fail(String msg, int time) {
		Message mg = new Message();
		mg.what = showtoast_fail;
		mg.obj = "" + msg;
		mg.arg1 = time;
		myHandler.sendMessage(mg);
	}

	public void showToast_suc(String msg, int time) {
		Message mg = new Message();
		mg.what = showtoast_suc;
		mg.obj = "" + msg;
		mg.arg1 = time;
		myHandler.sendMessage(mg);
	}

	/**
	 * Returning false lets Handler also call its own handleMessage, which does nothing by default;
	 * unknown codes pass through the switch untouched.
	 */
	public boolean handleMessage(Message msg) {
		P.debug("******Handler=" + msg.what);
		switch (msg.what) {
		case showtoast: {
			String str = (String) msg.obj;
			RGBToast.makeTextToast(Main.this, str, Toast.LENGTH_LONG)
					.show();
		}
			break;

		case showtoast_fail: {
			String str = (String) msg.obj;
			int time = msg.arg1;
			RGBToast.makeFailToast(Main.this, str, time).show();
		}
			break;

		case showtoast_suc: {
			String str = (String) msg.obj;
			int time = msg.arg1;
			RGBToast.makeSucToast(Main.this, str, time).show();
		}
			break;
		case showAd: {
			admogo.setVisibility(View.VISIBLE);
		}
			break;
		case hideAd: {
			admogo.setVisibility(View.GONE);
		}
			break;
		// Reads the Bundle built by MainCanvas.startLoad, shows a non-cancelable indeterminate
		// dialog with the load_type1 layout and the con text, and when timeout is above zero
		// queues a StopLoadEvent on SysEng with that delay.
		case startload: {
			Bundle bun = msg.getData();
			String title = bun.getString("title");
			String con = bun.getString("con");
			String timeoutStr = bun.getString("timeoutStr");
			long timeout = bun.getLong("timeout");
			loaddialog = ProgressDialog.show(this, "", "", true);
			loaddialog.setCancelable(false);
			loaddialog.setContentView(R.layout.load_type1);
			TextView txt = (TextView) loaddialog.findViewById(R.id.loadtxt1);
			txt.setText("" + con);
			if (timeout > 0)
				SysEng.getInstance().addDelayEvent(
						new StopLoadEvent(canvas, timeoutStr), timeout);
		}
			break;
		case stopload: {
			// The null check and reset make a repeated or early stopload harmless.
			if (loaddialog != null) {
				loaddialog.dismiss();
				P.debug("cmd", "---dismiss");
				loaddialog = null;
			}
		}
			break;
		}

		return false;
	}

	/**
	 * Dialog opened by startload so stopload can dismiss it; null while none is showing.
	 */
	ProgressDialog loaddialog = null;

	AdMogoLayout admogo;
}

/*
 * Fetches a gzip-compressed config, parses it, and may show a two-button dialog offering to open a
 * download link. ok() first compares a startup time with a minute threshold kept in
 * SharedPreferences. On a background thread it then downloads from the primary address, falls back
 * to a second one, and passes the bytes to an XmlParserManager built with this object. callback()
 * collects Base64 fields into dialogdata. On the "download" entry it posts a check to the UI
 * handler, which shows the dialog only if the package is neither recorded in a private marker file
 * nor installed.
 */
package com.main.event;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorvonix.game.ajdxs.R;
import com.main.MainCanvas;
import com.solvaza.AbsBaseEvent;
import com.solvaza.NetCallBack;
import com.util.Base64;
import com.util.P;
import com.util.Set;
import com.util.XmlParserManager;
import com.util.ZIPUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class DownloadEvent extends AbsBaseEvent implements NetCallBack{
	static final String TAG = "download";
	// The config addresses are settings: system properties, with the addresses it was written with.
	final String url = System.getProperty("download.url",
			"http://updates.example:8080/myapp/updata_config.db");
	Activity ac;
	XmlParserManager xmlparse;
	/**
	 * Reassigned on every getBytesFromUrl call and shut down in that call's finally block.
	 */
	HttpClient client = null;
	MainCanvas mm;

	/**
	 * getInstalledApps fills only pname; the other fields keep their defaults.
	 */
	class PInfo {
		private String appname = "";
		private String pname = "";
		private String versionName = "";
		private int versionCode = 0;
		private Drawable icon;
		private void prettyPrint() {
			P.debug("download",appname + "\t" + pname + "\t" + versionName + "\t" + versionCode
					+ "\t");
		}
	}

	/**
	 * Creates the empty DialogData that callback() fills field by field; ac is the activity from
	 * MainCanvas and serves preferences, files and dialogs.
	 */
	public DownloadEvent(MainCanvas m){
		hashitem = new Hashtable<String, Object>();
		dialogdata = new DialogData();
		ac=m.main;
		mm = m;
	}

	// Downloads the given url and returns the gunzipped body, or null when that fails
	private byte[] getBytesFromUrl(String surl) {
		try {
			HttpParams params = new BasicHttpParams();
			// Connect and read timeouts are 30 seconds each; either expiry throws, and the method
			// then returns null.
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			HttpConnectionParams.setSocketBufferSize(params, 8192);
			ArrayList<BasicHeader> headers = new ArrayList<BasicHeader>();
			headers.add(new BasicHeader("Accept", "*/*"));
			headers.add(new BasicHeader("Accept-Encoding", "x-gzip, gzip, deflate"));
			headers.add(new BasicHeader("Accept-Language", "zh-cn,zh;q=0.5"));
			headers.add(new BasicHeader("Accept-Charset", "gb2312,utf-8,ISO-8859-1;q=0.7,*;q=0.7"));
			params.setParameter("http.default-headers", headers);
			HttpProtocolParams.setUserAgent(params, "android");
			client = new DefaultHttpClient(params);
			HttpGet httpGet = new HttpGet("" + surl);
			P.debug(TAG, "start=" + surl);
			HttpResponse response = client.execute(httpGet);
			int code = response.getStatusLine().getStatusCode();
			if (code != HttpStatus.SC_OK)
				httpGet.abort();
			Header he[] = response.getHeaders("Content-Encoding");
			for (int i = 0; i < he.length; i++) {
				P.debug(TAG, "head." + he[i]);
			}

			HttpEntity entity = response.getEntity();

			response.getFirstHeader("Content-Type");
			InputStream ins = entity.getContent();
			byte[] homexml = copy(ins);
			P.debug(TAG, "homexml len gzip=" + homexml.length);
			 // The body is always passed through ZIPUtil.unGZip; any exception from the request,
			 // the read or the unzip makes the method return null.
			 return ZIPUtil.unGZip(homexml);
		} catch (Exception ee) {
			ee.printStackTrace();
			return null;
		} finally {
			try {
				if (client != null) {
					// Runs whether the request succeeded or threw, so each call releases its own
					// client.
					client.getConnectionManager().shutdown();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the stream to its end in 1024-byte chunks and keeps the result in memory; the stream
	 * is left open for the caller.
	 */
	public static byte[] copy(InputStream in) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (;;) {
			int bytesRead = in.read(buffer);
			if (bytesRead == -1)break;
			bout.write(buffer, 0, bytesRead);
		}
		return bout.toByteArray();
	}
     
	/**
	 * Holds one offer as assembled by callback(). Type 0 is the only layout showdialog builds, and
	 * a downloadtype of "2" suppresses the dialog.
	 */
	class DialogData{
		public boolean cancelable = true;
		public byte type = 0;
		public String title;
		public String content;
		public String leftcmd;
		public String rightcmd;
		public String pn;
		public String v;
		public String downloadtype = "0";
		public String url;
	}

	/**
	 * For type 0 this inflates R.layout.dialog and labels the buttons with leftcmd and rightcmd,
	 * then fills the title and content; the "" + prefix shows a null field as the text "null"
	 * instead of throwing.
	 */
	public void showdialog(DialogData dialogdata) {
		final Dialog dialog = new Dialog(ac);
		dialog.setCancelable(dialogdata.cancelable);
		try{
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}catch (Exception e) {
			e.printStackTrace();
		}
		Button ok = null;
		Button no = null;
		switch (dialogdata.type) {
		case 0:
			dialog.setContentView(R.layout.dialog);
			ok = (Button) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.yes);
			no = (Button) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.no);
			P.debug(TAG, "" + ok + " " + no + " ");
			ok.setText("" + dialogdata.leftcmd);
			no.setText("" + dialogdata.rightcmd);
			break;

		default:
			break;
		}
		
		try{
			dialog.getWindow().setFeatureInt(Window.FEATURE_NO_TITLE, com.dorvonix.game.ajdxs.R.layout.dialog_title);
		}catch (Exception e) {
			e.printStackTrace();
		}
		TextView txtitle = (TextView) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.diatitle);
		TextView txcon = (TextView) dialog.findViewById(com.dorvonix.game.ajdxs.R.id.diacon);
		txtitle.setText("" + dialogdata.title);
		txcon.setText("" + dialogdata.content);
		// Confirming opens dialogdata.url and stores v in a file named after pn; a later
		// callback() finds that non-empty file and skips this offer.
		if (ok != null)
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					 Uri uri = Uri.parse(dialogdata.url);
                     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                     ac.startActivity(intent);
                     try {
						// remember that this package has already been offered
						writeoverwrite(ac,dialogdata.pn, dialogdata.v.getBytes("UTF-8"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		// With no stored value the default 5 becomes 8, so ok() then needs a usertime of at least
		// 480000.
		if (no != null)
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					try {
						// postpone the next prompt by three more minutes
						int deltime = getValue(ac,updatatime, 5);
						 setValue(ac,updatatime,deltime+3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		try{dialog.show();}catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Opens the file in MODE_PRIVATE, which replaces any earlier content; failures are only
	 * logged.
	 */
	public static void writeoverwrite(Context context, String filename,byte[] data) {
		FileOutputStream outStream = null;
		try {
			outStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
			outStream.write(data);
			outStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (outStream != null) outStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the whole private file, sized by available(), or null when it does not exist or
	 * reading throws.
	 */
	public byte[] getFileToByte(String filename) {
		byte[] buffer = null;
		FileInputStream fis = null;
		try {
			if (ac.getFileStreamPath(filename).exists()) {
				fis = ac.openFileInput(filename);
				int length = fis.available();
				buffer = new byte[length];
				fis.read(buffer);
				return buffer;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Each name gets its own SharedPreferences file holding one int under the same key; commit()
	 * writes before returning.
	 */
	public static void setValue(Context con, String name, int value) {
		try {
			P.debug(TAG, "setvalue." + value + " name=" + name);
			SharedPreferences.Editor passfileEditor = con.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
			passfileEditor.putInt(name, value);
			passfileEditor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns defaultvalue when the key is unset, and 0 if reading throws.
	 */
	public static int getValue(Context con, String name, int defaultvalue) {
		int value = 0;
		try {
			SharedPreferences sp = con.getSharedPreferences(name,Context.MODE_PRIVATE);
			value = sp.getInt(name, defaultvalue);
			P.debug(TAG, "getvalue." + value + " name=" + name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Preference name for the threshold in minutes, read by ok() and raised by the decline button.
	 */
	String updatatime = "UPDATETIME";

	/**
	 * With the default of 5 the cutoff is 1000*60*5 = 300000, so a usertime of 200000 returns
	 * early. If this check throws, the fetch still goes ahead.
	 */
	public void ok() {
		try {
			int deltime = getValue(ac,updatatime, 5);
			long usertime = Set.getAdtime(ac);
			P.debug(TAG, "downloadevent usertime="+usertime+" detime="+deltime);
			if (usertime < (1000 * 60 * deltime)) {
				P.debug(TAG, "启动时间=" + usertime + "小于" + deltime + "分钟，不执行漂流瓶");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();;
		}
		// Network and parsing stay off the UI thread; dialog work returns to it through the
		// handler in callback().
		new Thread() {
			public void run() {
				try {
					byte[] dialogdatabyte = getBytesFromUrl(url);
					// A null result or one shorter than 10 bytes counts as failure and tries the
					// second address, whose result is parsed only if it reaches 10 bytes.
					if(dialogdatabyte == null || dialogdatabyte.length < 10){
						String defurl = System.getProperty("download.url2",
								"http://mirror.example/files/myconfig.db");
						dialogdatabyte = getBytesFromUrl(defurl);
					}
					if(dialogdatabyte != null){
					if (dialogdatabyte.length >= 10) {
						P.debug(TAG, "解析升级数据长度：" + dialogdatabyte.length);
						ByteArrayInputStream bins = new ByteArrayInputStream(dialogdatabyte);
						xmlparse = new XmlParserManager(DownloadEvent.this);
						xmlparse.ParserXml(bins);
					}}
				} catch (Exception e) {
					e.printStackTrace();
					P.debug(TAG, "解析error：" + e);
				}
			}
		}.start();
	}

	/**
	 * Lists installed package names; with getSysPackages false, packages without a versionName are
	 * left out.
	 */
	private ArrayList<PInfo> getInstalledApps(boolean getSysPackages) {
		ArrayList<PInfo> res = new ArrayList<PInfo>();
		List<PackageInfo> packs = ac.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			if ((!getSysPackages) && (p.versionName == null)) {
				continue;
			}
			PInfo newInfo = new PInfo();
			newInfo.pname = p.packageName;
			res.add(newInfo);
		}
		return res;
	}

	/**
	 * Linear scan that stops at the first package name equal to pn; a null pn throws, and the
	 * caller's try catches it.
	 */
	private boolean checkhave(String pn){
		boolean have = false;
		ArrayList<PInfo> apps = getInstalledApps(false);
		final int max = apps.size();
		for (int i = 0; i < max; i++) {
			if (pn.equals(apps.get(i).pname)) {
				P.debug(TAG, "已经安装过：" + pn);
				have = true;
				break;
			}
		}
		return have;
	}
	
	/**
	 * The base type and NetCallBack require these; neither does anything here.
	 */
	@Override
	public void parserType(int type) {
		
	}

	@Override
	public void netcallback(Object obj, int status) {
		
	}
	
	/**
	 * Written by callback() on the parsing thread and read by the posted runnable on the UI
	 * thread.
	 */
	DialogData dialogdata;
	Hashtable<String, Object> hashitem;

	/**
	 * Every body is Base64-decoded as UTF-8, including the one for "download". The short names map
	 * onto DialogData fields, and unknown names are ignored. A decoding failure drops only that
	 * entry.
	 */
	public void callback(String name, String body) {
		try {
			P.debug(TAG, name + "\n");
			String bo = new String(Base64.decode(body), "UTF-8");
			P.debug(TAG, bo + "\n");
			if (name.equals("download")) {
				// The runnable runs later and reads dialogdata as it is then, so it sees the
				// fields set by earlier entries.
				mm.main.myHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							P.debug(TAG, "downloadtype="+dialogdata.downloadtype);
							if(dialogdata.downloadtype.equals("2")){
								return ;
						    }
							// A non-empty marker file named after pn, written by the confirm
							// button, means this offer was already taken.
							byte[] data = getFileToByte(dialogdata.pn);
							P.debug(TAG, "packagename=" + dialogdata.pn + " len=" + data);
							boolean have = false;
							if (data != null &&data.length > 0)
								have = true;
							if (have || checkhave(dialogdata.pn)) return;
							// the link from the config opens only once the player confirms it
							showdialog(dialogdata);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else if (name.equals("pn")) dialogdata.pn = bo;
			else if (name.equals("ti")) dialogdata.title = bo;
			else if (name.equals("co")) dialogdata.content = bo;
			else if (name.equals("lc")) dialogdata.leftcmd = bo;
			else if (name.equals("rc")) dialogdata.rightcmd = bo;
			else if (name.equals("url")) dialogdata.url = bo;	
			else if (name.equals("v")) dialogdata.v = bo;
			else if (name.equals("dt")) dialogdata.downloadtype = bo;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

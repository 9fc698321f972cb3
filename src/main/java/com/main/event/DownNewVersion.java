/*
 * Records the current time under "updatatime" through Set and logs it, shows a six-second progress
 * toast, opens url in a viewing activity, then finishes the activity taken from MainCanvas.
 */
package com.main.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.main.MainCanvas;
import com.solvaza.AbsBaseEvent;
import com.util.P;
import com.util.Set;

public class DownNewVersion extends AbsBaseEvent{
	Context con;
	String url;
	MainCanvas main;
	public DownNewVersion(MainCanvas main,String url) {
		this.con=main.main;
		this.url=url;
		this.main = main;
	}

	@Override
	public void ok() {
		Set.setValue(con, "updatatime", System.currentTimeMillis());
		P.debug("score", "ct="+System.currentTimeMillis()+" -"+Set.getValue(con, "updatatime",0));
		main.main.showToast_suc("下载新版本中...", 6000);
		 Uri uri = Uri.parse(url);
         Intent intent = new Intent(Intent.ACTION_VIEW, uri);
         con.startActivity(intent);
         main.main.finish();
	}

}

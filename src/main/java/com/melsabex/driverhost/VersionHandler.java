/*
 * Processes message 2 from VersionCheckCallback on the main thread. It stores the server version,
 * authentication status and obdid in SplashActivity and in preferences, then reads the installed
 * versionName. It then shows the update dialog or schedules the routing timer.
 */
package com.melsabex.driverhost;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.melsabex.driverhost.bean.response.VersionResp;
import com.melsabex.driverhost.util.EmptyChecker;

class VersionHandler extends Handler {

	final SplashActivity activity;

	VersionHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 2:
				activity.versionResp=(VersionResp)msg.obj;
				activity.serverVersion = activity.versionResp.getVersionCode();
				Log.e("TAG", "server"+ activity.serverVersion);
				activity.authentication = activity.versionResp.getAuthentication();
				// Only a non-empty status replaces the saved one; otherwise SplashTimerTask keeps
				// routing by the previous value.
				if(!EmptyChecker.isEmpty2(activity.authentication)) {
					MyApplication.getInstance().saveString("authentication",activity.authentication);
				}
				//获取obdid
				activity.obdId = activity.versionResp.getOBDID();
				// Saved without the emptiness check that is applied to authentication.
				MyApplication.getInstance().saveString("obdid",activity.obdId);

				String apkVersionStr = "正式\u3000v";
				//获取本地版本号
				PackageManager packageManager = activity.getPackageManager();
				PackageInfo packInfo = null;
				try {
					packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
					activity.localVersion = packInfo.versionName;
					//判断是否是测试版
					if ("http://api.example/".startsWith("http://apiceshi")){
						apkVersionStr = "测试";
					}else{
						apkVersionStr += activity.localVersion;
					}
					Toast.makeText(activity,apkVersionStr,Toast.LENGTH_SHORT).show();

				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				// Compares by plain string inequality. Local 1.2.0 against server 1.2.1 shows the
				// dialog, while equal strings schedule the timer. A failed package lookup leaves
				// localVersion null and also schedules the timer.
				if (activity.localVersion != null && !activity.localVersion.equals(activity.serverVersion)) {
					activity.showUpdateDialog();
				}else{
					activity.scheduleGuideTimer();
				}
				break;

			default:
				break;

		}

	}
}

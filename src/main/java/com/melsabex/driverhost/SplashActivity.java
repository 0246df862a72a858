/*
 * Runs the startup sequence: a two-second logo fade, then the login screen when offline or a
 * server version check otherwise. VersionCheckCallback and VersionHandler fill in the version
 * fields. The activity then either shows UpdateDialog or schedules SplashTimerTask, which routes
 * by stored login and review state. Accepting an update passes through the storage permission
 * check to ApkDownloadThread and installApk. Each helper class keeps a reference back to this
 * activity and calls its package-private members.
 */
package com.melsabex.driverhost;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.melsabex.driverhost.activities.BaseActivity;
import com.melsabex.driverhost.activities.LoginActivity;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.VersionResp;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.util.NetworkUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

	ImageView logoView;
	private int animDuration = 2000;

	/**
	 * Filled in by VersionHandler from the server response; serverVersion and localVersion are
	 * compared as strings.
	 */
	String serverVersion;
	String localVersion;
	String authentication;
	String obdId;
	VersionResp versionResp;
	private TimerTask timerTask;
	Timer timer;

	/**
	 * Created during construction on the main thread, so messages from VersionCheckCallback are
	 * handled there.
	 */
	Handler handler = new VersionHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		logoView = (ImageView) findViewById(R.id.logo);

		startLogoAnimation();
	}

	private void startLogoAnimation() {
		//透明度动画
		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(logoView, "alpha", 0f, 1f).setDuration(animDuration);
		alphaAnim.addListener(new LogoAnimationListener(this));
		alphaAnim.start();
	}

	final void checkLoginOrVersion() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			MiniCup.startActivity(this, LoginActivity.class);
		} else {
			ApiService.checkVersion(this, new VersionCheckCallback(this, VersionResp.class, "检查版本更新"));
		}
	}

	final void showUpdateDialog() {
		new UpdateDialog(this,this,versionResp,false);
	}

	final void checkStoragePermission(){
		int permissionState = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// When granted, the download starts at once. Otherwise the rationale case shows
		// PermissionDialog, and any other case shows the system prompt with request code 1.
		if(permissionState != PackageManager.PERMISSION_GRANTED){
			if(android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				new PermissionDialog(this,this,"提示","下载APP需要内存权限，是否重新设置");
			} else {
				android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			}
		}else{
			downloadApk();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2){
			checkStoragePermission();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == 1) {
			// A denial or an empty result leaves the splash showing, with no further step.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				downloadApk();
			}
		}
	}

	protected void downloadApk(){
		ProgressDialog pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(false);
		pd.show();
		new ApkDownloadThread(this,pd).start();
	}

	/**
	 * Called by ApkDownloadThread after its checks pass; opens the file with the package-installer
	 * MIME type.
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		//执行动作
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	final void scheduleGuideTimer(){
		timer = new Timer();
		timerTask = new SplashTimerTask(this);
		// Runs once after one second; SplashTimerTask cancels the timer itself.
		timer.schedule(timerTask, 1000);
	}

	final void goToLogin(){
		MiniCup.startActivity(this, LoginActivity.class);
		// Posting on logoView runs the finish on the UI thread one second after login starts, even
		// when called from the timer thread.
		logoView.postDelayed(new SplashFinisher(this),1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.scale_in,R.anim.scale_out);
	}

	/**
	 * The empty body means the back key has no effect on this screen.
	 */
	@Override
	public void onBackPressed() {

	}
}

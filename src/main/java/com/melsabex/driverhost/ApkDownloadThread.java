/*
 * Downloads the update APK off the UI thread and accepts it only if its package name and
 * signatures match the installed app. It then hands the file to SplashActivity.installApk. Any
 * exception dismisses the dialog and posts DownloadFailedNotifier to the UI thread.
 */
package com.melsabex.driverhost;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melsabex.driverhost.util.ApkDownloader;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

class ApkDownloadThread extends Thread {

	final SplashActivity activity;
	final ProgressDialog dialog;

	ApkDownloadThread(SplashActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			// The URL comes from versionResp, which VersionHandler sets before the update dialog
			// can start this thread.
			File file = ApkDownloader.downloadApk( activity.versionResp.getVersionurl(), dialog);
			if (!matchesInstalledPackage(file)) {
				throw new IOException("APK package or signature does not match the installed app");
			}
			sleep(1000);
			activity.installApk(file);//安装apk文件
			dialog.dismiss();//结束掉进度条对话框
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			activity.runOnUiThread(new DownloadFailedNotifier(this));
		}
	}

	/**
	 * Returns false for a null file, an archive that cannot be parsed, or one without signatures;
	 * the signature arrays must be equal element by element.
	 */
	private boolean matchesInstalledPackage(File file) throws PackageManager.NameNotFoundException {
		if (file == null) {
			return false;
		}
		PackageManager pm = activity.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
		return archive != null && archive.signatures != null && archive.signatures.length > 0
				&& activity.getPackageName().equals(archive.packageName)
				&& Arrays.equals(archive.signatures, installed.signatures);
	}
}

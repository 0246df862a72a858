/*
 * Runs on the UI thread after a failed download: it shows a failure toast and reopens the update
 * dialog so the user can retry or skip.
 */
package com.melsabex.driverhost;

import android.widget.Toast;

class DownloadFailedNotifier implements Runnable {
	final ApkDownloadThread downloadThread;

	DownloadFailedNotifier(ApkDownloadThread downloadThread) {
		this.downloadThread = downloadThread;
	}

	@Override
	public void run() {
		Toast.makeText(downloadThread.activity, "下载新版本失败", Toast.LENGTH_SHORT).show();

		downloadThread.activity.showUpdateDialog();
	}
}

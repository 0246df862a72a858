package com.melsabex.driverhost.util;

import android.app.ProgressDialog;

import com.melsabex.driverhost.globle.Appconstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update APK. It blocks, so call it off the main thread.
 */
public class ApkDownloader {

	/**
	 * Saves the APK at the URL as update.apk in the app's directory, showing the progress in KB
	 * on the dialog. A failed connection, a reply other than 200 or a failed write throws.
	 */
	public static File downloadApk(String url, ProgressDialog pd) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("Download failed: HTTP " + conn.getResponseCode());
			}
			pd.setMax(conn.getContentLength() / 1024);

			File dir = new File(Appconstants.APP_FILE_ROOT_PATH);
			if (!dir.exists() && !dir.mkdirs()) {
				throw new IOException("Cannot create " + dir);
			}
			File file = new File(dir, "update.apk");
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				int total = 0;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					total += len;
					pd.setProgress(total / 1024);
				}
			} finally {
				out.close();
				in.close();
			}
			return file;
		} finally {
			conn.disconnect();
		}
	}
}

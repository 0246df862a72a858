package com.melsabex.driverhost.globle;

import android.os.Environment;

/**
 * Storage directories of the app. Both paths end with "/", so a file name can be appended.
 */
public interface Appconstants {

	/**
	 * The app's own directory on external storage.
	 */
	String APP_FILE_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/driverhost/";

	/**
	 * Photos taken, cropped or downloaded by the app.
	 */
	String APP_PIC_PATH = APP_FILE_ROOT_PATH + "pic/";
}

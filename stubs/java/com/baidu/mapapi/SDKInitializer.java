// Stand-in for the Baidu map SDK's SDKInitializer: the stand-in map has no engine or key check, so initializing does nothing.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Entry point the application calls once before any map view is created.
 */
public class SDKInitializer {

	/**
	 * Accepts the application context. The stand-in map draws itself and loads no native engine.
	 */
	public static void initialize(Context context) {
	}
}

/*
 * Stand-in for the WeChat SDK's WXAPIFactory (the billing service is not rebuilt).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Makes the app's WeChat handle.
 */
public class WXAPIFactory {

	/**
	 * A handle for the given app id (may be null, then given to registerApp).
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI();
	}
}

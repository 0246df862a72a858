/*
 * Stand-in for the WeChat SDK's WXAPIFactory under the short name the app uses (com.f.b.b.h.d;
 * the billing service is not rebuilt).
 */
package com.f.b.b.h;

import android.content.Context;

/**
 * WXAPIFactory: makes the app's WeChat handle.
 */
public class d {

	/**
	 * createWXAPI: a handle for the given app id (may be null, then set by registerApp).
	 */
	public static a_2 a(Context context, String appId) {
		return new a_2(appId);
	}
}

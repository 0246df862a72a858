/*
 * Stand-in for the ShareSDK share service's Wechat platform (the service is not rebuilt): a
 * share target that records each share and answers success.
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Share target: WeChat friends.
 */
public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		super(context, NAME);
	}

	/**
	 * What to share to WeChat friends.
	 */
	public static class ShareParams extends Platform.ShareParams {
	}
}

/*
 * Stand-in for the ShareSDK share service's WechatMoments platform (the service is not rebuilt): a
 * share target that records each share and answers success.
 */
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Share target: WeChat moments.
 */
public class WechatMoments extends Platform {
	public static final String NAME = "WechatMoments";

	public WechatMoments(Context context) {
		super(context, NAME);
	}

	/**
	 * What to share to WeChat moments.
	 */
	public static class ShareParams extends Platform.ShareParams {
	}
}

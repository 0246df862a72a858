/*
 * Stand-in for the ShareSDK share service's QQ platform (the service is not rebuilt): a
 * share target that records each share and answers success.
 */
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Share target: QQ.
 */
public class QQ extends Platform {
	public static final String NAME = "QQ";

	public QQ(Context context) {
		super(context, NAME);
	}

	/**
	 * What to share to QQ.
	 */
	public static class ShareParams extends Platform.ShareParams {
	}
}

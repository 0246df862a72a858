/*
 * Stand-in for the ShareSDK share service's entry point (the service is not rebuilt): hands out
 * the share targets by name and keeps the record of what was shared.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Share service entry point.
 */
public class ShareSDK {
	static final List<Platform.ShareParams> SHARED = new ArrayList<>();

	/**
	 * Starts the share service for the application: nothing to start in this stand-in.
	 */
	public static void initSDK(Context context) {
	}

	/**
	 * The share target with the given NAME (Wechat.NAME, WechatMoments.NAME, QQ.NAME), or null
	 * for a name it does not know.
	 */
	public static Platform getPlatform(Context context, String name) {
		if (Wechat.NAME.equals(name)) {
			return new Wechat(context);
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments(context);
		} else if (QQ.NAME.equals(name)) {
			return new QQ(context);
		}
		return null;
	}

	/**
	 * Everything shared so far, oldest first: a record of this stand-in.
	 */
	public static List<Platform.ShareParams> getShared() {
		return Collections.unmodifiableList(SHARED);
	}
}

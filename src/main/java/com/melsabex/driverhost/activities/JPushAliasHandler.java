/*
 * Handler that, for a message whose what equals 72, registers the stored "user_id" preference as
 * the JPush alias with no tags and reports the outcome to an AliasTagCallback.
 */
package com.melsabex.driverhost.activities;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.melsabex.driverhost.MyApplication;

class JPushAliasHandler extends Handler {
	private final MainActivity activity;

	JPushAliasHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// Null messages and any other code are ignored.
		if (message != null && message.what == 72) { //设置别名
			JPushInterface.setAliasAndTags(activity.getApplicationContext(),
					MyApplication.getInstance().getPrefs().getString("user_id", ""),
					null,
					new AliasTagCallback(this));
		}
	}
}

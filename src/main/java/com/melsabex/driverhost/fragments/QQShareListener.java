/*
 * Reports the outcome of a QQ share as a short toast on the activity of the fragment that opened
 * the share dialog, reached through dialog.listener.fragment.
 */
package com.melsabex.driverhost.fragments;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class QQShareListener implements PlatformActionListener {
	final ShareDialog dialog;

	QQShareListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		Toast.makeText(dialog.listener.fragment.getActivity(), "QQ分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		Toast.makeText(dialog.listener.fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
	}

	/**
	 * A cancelled share gets the same toast as a failed one.
	 */
	@Override
	public void onCancel(Platform platform, int i) {
		Toast.makeText(dialog.listener.fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
	}
}

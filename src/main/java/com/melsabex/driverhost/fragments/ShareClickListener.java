/*
 * Click handler for the share row that opens a cancelable ShareDialog linked back to this listener
 * and its fragment.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

/**
 * 分享的点击事件
 */
class ShareClickListener implements View.OnClickListener {
	final MineFragment fragment;

	ShareClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new ShareDialog(this, fragment.getActivity(), true);
	}
}

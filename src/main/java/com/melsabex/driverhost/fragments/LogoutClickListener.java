/*
 * Click handler for the logout row that opens a confirmation dialog, so logout happens only when
 * the user confirms.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

/**
 * 登出点击事件
 */
class LogoutClickListener implements View.OnClickListener {
	final MineFragment fragment;

	LogoutClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		new LogoutConfirmDialog(this, fragment.getActivity(), "", "确认要退出登录吗？");

	}
}

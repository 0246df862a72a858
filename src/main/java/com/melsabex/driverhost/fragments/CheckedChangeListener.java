/*
 * Listener that MineFragment attaches to its push switch; it keeps that fragment and receives each
 * checked-state change.
 */
package com.melsabex.driverhost.fragments;

import android.widget.CompoundButton;

/**
 * 开关监听
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final MineFragment fragment;

	CheckedChangeListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}
}

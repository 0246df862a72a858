/*
 * Click handler that MineFragment attaches to the standard row, holding a reference to that
 * fragment.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class StandardClickListener implements View.OnClickListener {
	final MineFragment fragment;

	StandardClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}

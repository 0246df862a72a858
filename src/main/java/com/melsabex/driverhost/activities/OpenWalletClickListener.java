/*
 * Click handler on the GetVCode screen that starts MyWalletActivity through MiniCup.startActivity,
 * passing no extras.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.globle.MiniCup;

class OpenWalletClickListener implements View.OnClickListener{
	private final GetVCode activity;

	OpenWalletClickListener(GetVCode activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        MiniCup.startActivity(activity, MyWalletActivity.class);
    }
}

/*
 * Click handler on FindPayPwdActivity that starts the GetVCode screen through
 * MiniCup.startActivity, passing no extras.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.globle.MiniCup;

class OpenVerificationCodeClickListener implements View.OnClickListener{
	private final FindPayPwdActivity activity;

	OpenVerificationCodeClickListener(FindPayPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        MiniCup.startActivity(activity,GetVCode.class);
    }
}

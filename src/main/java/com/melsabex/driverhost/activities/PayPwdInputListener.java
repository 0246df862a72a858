/*
 * Password-grid listener for FixPayPwdActivity whose two callbacks have empty bodies;
 * PayPwdStepClickListener reads the grid through getPassWord instead.
 */
package com.melsabex.driverhost.activities;

import com.jungly.gridpasswordview.GridPasswordView;

class PayPwdInputListener implements GridPasswordView.OnPasswordChangedListener{
	private final FixPayPwdActivity activity;

	PayPwdInputListener(FixPayPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(String psw) {
	}

	@Override
	public void onInputFinish(String psw) {
	}
}

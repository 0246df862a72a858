/*
 * Login button handler. It copies the phone and code fields into the activity and, when the
 * network is available, checks in order that the phone is not empty, the code is not empty, and
 * the code equals the stored verifyCode. Only then does it call doLogin.
 */
package com.melsabex.driverhost.activities;

import android.view.View;
import android.widget.Toast;

import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.NetworkUtils;

class LoginSubmitClickListener implements View.OnClickListener{

	private final LoginActivity activity;

	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        // passwordEdit holds the SMS code, not a password.
        activity.smsCode = activity.passwordEdit.getText().toString();
        activity.phoneNumber = activity.usernameEdit.getText().toString();
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (EmptyChecker.isEmpty2(activity.phoneNumber)) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else if (EmptyChecker.isEmpty2(activity.smsCode)) {
                Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else if (!activity.smsCode.equals(activity.verifyCode)) {
                Toast.makeText(activity, "验证码输入错误", Toast.LENGTH_SHORT).show();
            } else {
                activity.doLogin();
            }
        }
    }
}

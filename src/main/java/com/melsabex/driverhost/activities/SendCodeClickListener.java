/*
 * Send-code button handler. It reads the phone field and rejects an empty or malformed number with
 * a toast. When the network is available it disables the code button and requests an SMS code
 * through ApiService, and SendCodeCallback handles the reply.
 */
package com.melsabex.driverhost.activities;

import android.view.View;
import android.widget.Toast;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.MessageResp;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.FormatValidator;
import com.melsabex.driverhost.util.NetworkUtils;

class SendCodeClickListener implements View.OnClickListener{

	final LoginActivity activity;

	SendCodeClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.phoneNumber = activity.usernameEdit.getText().toString();
        if (EmptyChecker.isEmpty2(activity.phoneNumber)) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!FormatValidator.isValidPhone(activity.phoneNumber)) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isNetworkAvailable(activity)) {
            // Disabled before the request; SendCodeCallback calls resetVCodeButton if the request
            // fails.
            activity.setVCodeEnabled(false);
            // Reads the field again instead of phoneNumber, which holds the same text at this
            // point.
            ApiService.requestSmsCode(activity, activity.usernameEdit.getText().toString(),
                    new SendCodeCallback(this, MessageResp.class, "获取验证码"));
        }
    }
}

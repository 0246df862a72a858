/*
 * Handler for LoginActivity that does two jobs by message code. Code 1001 ticks the
 * verification-code countdown once a second. Code 1002 takes the LoginResp posted by
 * LoginCallback, saves it and opens the next screen according to the authentication status.
 */
package com.melsabex.driverhost.activities;

import android.os.Handler;
import android.os.Message;

import com.melsabex.driverhost.bean.response.LoginResp;
import com.melsabex.driverhost.globle.MiniCup;

class LoginHandler extends Handler {
	private final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1001:
				//倒计时:
				if (!activity.countdownRunning) {
					// Ticks run only while countdownRunning is false. Each tick shows the count,
					// decrements it and reposts 1001 after 1000 ms. Starting from 60 the button
					// reads 60, 59 … 1, and the next tick finds 0, resets the button and ends the
					// chain.
					if (activity.countdown == 0) {
						activity.resetVCodeButton();
					} else {
						activity.vCodeButton.setText("再次获取(" + activity.countdown-- + ")");
						activity.countdownHandler.sendEmptyMessageDelayed(1001, 1000);
					}
				}
				break;
			case 1002:
				// LoginCallback puts a LoginResp in obj for this code, which the cast relies on.
				activity.loginResp = (LoginResp) msg.obj;
				activity.saveUserInfo();
				if (activity.loginDialog != null) {
					activity.loginDialog.dismiss();
				}
				// "未完善" and "审核不通过" both lead to PersonalInfoActivity, "审核中" to
				// AuthenticationActivity and "完善" to MainActivity. Any other status starts
				// nothing, yet the login activity still finishes.
				if (activity.loginResp.getAuthentication().equals("未完善")) {
					MiniCup.startActivity(activity, PersonalInfoActivity.class);
				} else if (activity.loginResp.getAuthentication().equals("审核中")) {
					MiniCup.startActivity(activity, AuthenticationActivity.class);
				} else if (activity.loginResp.getAuthentication().equals("完善")) {
					MiniCup.startActivity(activity, MainActivity.class);
				} else if (activity.loginResp.getAuthentication().equals("审核不通过")) {
					MiniCup.startActivity(activity, PersonalInfoActivity.class);
				}
				activity.finish();
				break;
		}
	}
}

package com.melsabex.driverhost;

import com.melsabex.driverhost.activities.AuthenticationActivity;
import com.melsabex.driverhost.activities.GuideActivity;
import com.melsabex.driverhost.activities.MainActivity;
import com.melsabex.driverhost.activities.PersonalInfoActivity;
import com.melsabex.driverhost.activities.VehicleInfoActivity;
import com.melsabex.driverhost.globle.MiniCup;

import java.util.TimerTask;

/**
 * Runs once on the Timer thread and picks the next screen from stored preferences. It opens the
 * guide on first launch and login when not logged in; otherwise the stored authentication status
 * chooses the screen.
 */
class SplashTimerTask extends TimerTask {

	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		// One-shot: ends the Timer's thread once this run returns.
		activity.timer.cancel();
		//1、第一次进入时，跳转向导页
		if (MyApplication.getInstance().getPrefs().getBoolean("is_first", true)) {
			// First launch finishes the splash at once, without the one-second delay that the
			// other routes use.
			MiniCup.startActivity(activity, GuideActivity.class);
			activity.finish();
		//2、不是第一次进入，已登录后，根据认证状态跳转
			// 步骤：  认证完善，跳转主页
// 认证已填写，未审核，跳转认证状态页，认证失败，跳转填写页
//个人信息未完善，跳转个人信息，已完善跳转车辆信息
		} else if (MyApplication.getInstance().getPrefs().getBoolean("is_login", false) ) {

			// Defaults to an empty string, which matches none of the four statuses and so leads to
			// login.
			String authentication = MyApplication.getInstance().getPrefs().getString("authentication","");
			if(authentication.equals("完善")) {
				MiniCup.startActivity(activity, MainActivity.class);
				// Each status branch starts its screen and posts its own finisher on logoView, so
				// the splash closes on the UI thread one second later.
				activity.logoView.postDelayed(new MainPageFinisher(this),1000);
			} else if(authentication.equals("审核中")) {
				MiniCup.startActivity(activity, AuthenticationActivity.class);
				activity.logoView.postDelayed(new AuthPageFinisher(this),1000);
			} else if(authentication.equals("未完善")) {
					//返回，继续完善个人信息和车辆信息
				if(MyApplication.getInstance().getPrefs().getBoolean("is_userinfo_ok",false)){
					// When is_userinfo_ok is set, vehicle info opens; when it is unset or missing,
					// personal info opens.
					MiniCup.startActivity(activity, VehicleInfoActivity.class);
				}else {
					MiniCup.startActivity(activity, PersonalInfoActivity.class);
				}
				activity.logoView.postDelayed(new InfoPageFinisher(this),1000);
			} else if(authentication.equals("审核不通过")) {
				//返回，进入填写信息资料
				MiniCup.startActivity(activity, PersonalInfoActivity.class);
				activity.logoView.postDelayed(new RejectedPageFinisher(this),1000);
			} else {
				activity.goToLogin();//返回的状态码不正确的处理
			}

		}
		//否则就是没登录
		else {
			activity.goToLogin();
		}
	}
}

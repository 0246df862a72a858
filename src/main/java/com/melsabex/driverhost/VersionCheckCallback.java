/*
 * Handles the version request result. An error value of 1 is the accepted case and goes to
 * VersionHandler as message 2. A null response, any other value, or a request failure opens login.
 */
package com.melsabex.driverhost;

import android.os.Message;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.VersionResp;

class VersionCheckCallback extends ResponseHandler<VersionResp> {

	final SplashActivity activity;

	VersionCheckCallback(SplashActivity activity, Class<VersionResp> clazz, String desc) {
		super(clazz, desc);
		this.activity=activity;
	}

	@Override
	public void onSuccess(VersionResp response) {
		if (response!=null&&response.getError() == 1) {
					Message msg = Message.obtain();
					msg.what = 2;
					msg.obj = response;

					// VersionHandler processes this message on the main thread.
					activity.handler.sendMessage(msg);

		} else {
			activity.goToLogin();//返回的状态码不正确的处理
		}
	}

	@Override
	public void onError(VolleyError volleyError) {
		//请求失败，直接跳转登录页面
		activity.goToLogin();
	}
}

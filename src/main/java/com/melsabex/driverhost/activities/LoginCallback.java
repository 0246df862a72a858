/*
 * Handles the login request's reply. When the error field is "1" it forwards the response to the
 * activity's countdown handler as a 1002 message, and LoginHandler then saves the user and moves
 * to the next screen. For any other reply or a network error it closes the login dialog if there
 * is one and shows a login-failed toast.
 */
package com.melsabex.driverhost.activities;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.LoginResp;

class LoginCallback extends ResponseHandler<LoginResp> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity, Class<LoginResp> tClass, String tag) {
        super(tClass, tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResp result) {
        if (result != null && result.getError().equals("1")) {
            // Message.obtain takes a message from the shared pool; sending it through the handler
            // runs the navigation on that handler's thread.
            Message msg = Message.obtain();
            msg.what = 1002;
            msg.obj = result;
            activity.countdownHandler.sendMessage(msg);
        } else {
            // Null-checked because the login dialog may not exist.
            if (activity.loginDialog != null) {
                activity.loginDialog.dismiss();
            }
            Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.loginDialog != null) {
            activity.loginDialog.dismiss();
        }
        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
    }
}

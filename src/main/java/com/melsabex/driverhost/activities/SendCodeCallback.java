/*
 * Handles the SMS-code request sent by SendCodeClickListener. When the error field is "1" it
 * stores the returned code as the activity's verifyCode, which LoginSubmitClickListener later
 * checks the entered code against. For any other reply or a network error it calls
 * resetVCodeButton and shows a toast.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.MessageResp;

class SendCodeCallback extends ResponseHandler<MessageResp> {
    final SendCodeClickListener clickListener;

    SendCodeCallback(SendCodeClickListener clickListener, Class<MessageResp> tClass, String tag) {
        super(tClass, tag);
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(MessageResp result) {
        if (result != null && result.getError().equals("1")) {
            clickListener.activity.verifyCode = result.getCode();
        } else {
            clickListener.activity.resetVCodeButton();
            // Shows the server's own error message, and guards the case where the result is null.
            Toast.makeText(clickListener.activity, (result != null ? result.getErrorMsg() : "") + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        clickListener.activity.resetVCodeButton();
        Toast.makeText(clickListener.activity, "请求失败，请重新发送验证码", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles the reply to the security question check in password reset. Code 1 chains straight into
 * the reset request, code 4 offers to set a password, and anything else, including a null body,
 * reports a wrong question or answer. On the code 1 path, the loading indicator stays up across
 * the chained request, and PwdResetSubmitCallback dismisses it.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.ErrorResp;
import com.melsabex.driverhost.util.Md5Utils;

class PwdResetVerifyCallback extends ResponseHandler<ErrorResp> {
    final PwdResetActivity activity;
    /**
     * Stored as given; the reset request sends it minus one, so an index of 1 goes out as 0.
     */
    final int questionIndex;

    PwdResetVerifyCallback(PwdResetActivity activity, Class<ErrorResp> responseClass, String tag, int questionIndex) {
        super(responseClass, tag);
        this.activity = activity;
        this.questionIndex = questionIndex;
    }

    @Override
    public void onSuccess(ErrorResp errorResp) {
        if (errorResp == null || errorResp.getError() != 1) {
            if (errorResp == null || errorResp.getError() != 4) {
                this.activity.dismissLoading();
                Toast.makeText(this.activity, "密保问题或答案错误", Toast.LENGTH_SHORT).show();
                return;
            }
            this.activity.dismissLoading();
            new PwdResetDialog(this, this.activity, "提示", "密码还未设置，是否开始设置？");
            return;
        }
        // The new password is hashed with Md5Utils.md5 before sending, and the answer text is read
        // from the field again at this point.
        ApiService.resetPassword(this.activity, Md5Utils.md5(this.activity.pwdInput.getPassWord()), this.questionIndex - 1, this.activity.answerInput.getText().toString(), new PwdResetSubmitCallback(this, ErrorResp.class, "设置密码"));
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.dismissLoading();
        Toast.makeText(this.activity, "密保问题或答案错误", Toast.LENGTH_SHORT).show();
    }
}

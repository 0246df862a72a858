package com.melsabex.driverhost.activities;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.ErrorResp;

/**
 * Result of setting a password: error 1 succeeds, 3 means one is already set, and anything else
 * fails.
 */
class PwdSetCallback extends ResponseHandler<ErrorResp> {
    final PwdSetActivity activity;

    PwdSetCallback(PwdSetActivity pwdSetActivity, Class cls, String str) {
        super(cls, str);
        this.activity = pwdSetActivity;
    }

    @Override
    public void onSuccess(ErrorResp errorResp) {
        this.activity.dismissLoading();
        if (errorResp == null || errorResp.getError() != 1) {
            Context context;
            // Code 3 also closes the screen, while other failures leave it open.
            if (errorResp == null || errorResp.getError() != 3) {
                context = this.activity;
                Toast.makeText(context, "设置失败", 0).show();
                return;
            }
            context = this.activity;
            Toast.makeText(context, "设置失败, 已经设置过了", 0).show();
            this.activity.finish();
            return;
        }
        Context context2 = this.activity;
        Toast.makeText(context2, "设置成功", 0).show();
        this.activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.dismissLoading();
        Context context = this.activity;
        Toast.makeText(context, "设置失败", 0).show();
    }
}

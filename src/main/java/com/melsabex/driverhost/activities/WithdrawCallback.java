/*
 * Handles the reply to the withdraw request for RefoundPasswordCheckDialog and picks a dialog by
 * the reply's error code: 1 success, 2 the server's message, 3 insufficient balance, 4 password
 * not set. Each dialog gets this callback as parent so it can reach host.activity.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.ErrorResp;

class WithdrawCallback extends ResponseHandler<ErrorResp> {

    final RefoundPasswordCheckDialog host;

    WithdrawCallback(final RefoundPasswordCheckDialog host,
                     final Class<ErrorResp> classOfT, final String requestTag) {
        super(classOfT, requestTag);
        this.host = host;
    }

    @Override
    public void onSuccess(ErrorResp response) {
        host.activity.dismissLoading();


        // A null reply or any other code only hides the loading view and shows no message.
        if(response != null && response.getError() == 1){
            new WithdrawSuccessDialog(this,host.activity,"提示","提现成功，正在转帐").show();
        }else if(response != null && response.getError() == 2){
            new WithdrawErrorDialog(this,host.activity,"提示",response.getErrorMsg()).show();
        }else if(response != null && response.getError() == 3){
            new InsufficientBalanceDialog2(this,host.activity,"提示","余额不足，无法提现").show();
        }else if(response != null && response.getError() == 4){
            new SetPasswordDialog(this,host.activity,"提示","还未设置密码，是否去设置").show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        host.activity.dismissLoading();
        // A network failure shows a withdraw-failed toast instead of a dialog.
        Toast.makeText(host.activity, "提现失败", Toast.LENGTH_SHORT).show();
    }
}

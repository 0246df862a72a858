/*
 * Password prompt for the refund screen. Entering a password sends a refund request with the
 * account, name and amount read from the activity's fields at that moment, plus the entered
 * password unchanged, and hands the reply to WithdrawCallback. Asking to set a password opens the
 * password setup screen instead.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.ErrorResp;
import com.melsabex.driverhost.custom.PasswordInputDialog;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.util.NetworkUtils;

class RefoundPasswordCheckDialog extends PasswordInputDialog {
    final RefoundActivity activity;

    RefoundPasswordCheckDialog(RefoundActivity activity, Context context, boolean cancelable) {
        super(context, cancelable);
        this.activity = activity;
    }

    @Override
    protected void onSetPasswordRequested() {
        MiniCup.startActivity(this.activity, PwdSetActivity.class);
    }

    @Override
    protected void onPasswordEntered(String password) {
        // With no network, the entered password is dropped without any message and no loading
        // indicator appears.
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.showLoading("正在操作");
            ApiService.refund(this.activity, this.activity.accountInput.getText().toString(), this.activity.nameInput.getText().toString(), this.activity.amountInput.getText().toString(), password, new WithdrawCallback(this, ErrorResp.class, "提现"));
        }
    }
}

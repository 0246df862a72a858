/*
 * Shows the wallet balance from the remaining-money response and ends the loading indicator in
 * every outcome.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.RemainMoneyResp;
import com.melsabex.driverhost.util.FormatUtils;

class RemainMoneyCallback extends ResponseHandler<RemainMoneyResp> {
    final MyWalletActivity activity;

    RemainMoneyCallback(MyWalletActivity activity, Class<RemainMoneyResp> responseClass, String tag) {
        super(responseClass, tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(RemainMoneyResp resp) {
        this.activity.dismissLoading();
        // Error code 1 means success. A null response or any other code shows the retry toast and
        // leaves the balance text unchanged.
        if (resp != null && resp.getError() == 1) {
            String money = resp.getUsermoney();
            if (money != null) {
                // The amount goes through FormatUtils.formatTwoDecimals and is shown with the ￥
                // prefix.
                money = FormatUtils.formatTwoDecimals(money);
                this.activity.balanceView.setText("￥" + money);
            } else {
                // A missing amount shows as ￥0.0.
                this.activity.balanceView.setText("￥0.0");
            }
        } else {
            Toast.makeText(this.activity, "余额请求失败，请重试", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(this.activity, "余额请求失败，请重试", Toast.LENGTH_SHORT).show();
        this.activity.dismissLoading();
    }
}

/*
 * Sends the cancellation when the user confirms a reason. With a connection, it shows loading and
 * asks the server to move the order to state code 6 with the selected reason;
 * ChangeOrderStateCallback then completes the flow.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;
import com.melsabex.driverhost.util.NetworkUtils;

/**
 * 点击确定后的监听器
 */
class CancelReasonClickListener implements View.OnClickListener {
    final CancelReasonActivity activity;

    CancelReasonClickListener(CancelReasonActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {

        // Without a connection the click does nothing: no loading and no message.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.showLoading("");
            ApiService.changeOrderState(activity,activity.orderId, 6,activity.getSelectedReason(),new ChangeOrderStateCallback(this,ChangeOrderStateResp.class,""));
        }
    }
}

/*
 * Handles the reply to a grab-order request from the quick order detail screen and picks a
 * follow-up by the string error code: "1" success dialog, "3" already-taken dialog, "4"
 * insufficient balance dialog, anything else a failure toast. The dialogs read activity and
 * orderType back from this callback when confirmed. The loading dialog is dismissed after the
 * reply is handled, and also on a network error.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.OrderResp;
import com.melsabex.driverhost.util.DialogUtils;

class QuickOrderGrabCallback extends ResponseHandler<OrderResp> {
    final QuickOrderDetailActivity activity;
    /**
     * Read by OrderGrabSuccessDialog to choose between going on to the trip screen (1) and
     * returning to the main screen (any other value).
     */
    final int orderType;

    QuickOrderGrabCallback(QuickOrderDetailActivity activity, Class<OrderResp> responseClass, String tag, int orderType) {
        super(responseClass, tag);
        this.activity = activity;
        this.orderType = orderType;
    }

    @Override
    public void onSuccess(OrderResp orderResp) {
        if (orderResp != null) {
            if (orderResp.getError().equals("1")) {
                new OrderGrabSuccessDialog(this, this.activity, "抢单成功", "").show();
            } else if (orderResp.getError().equals("3")) {
                new OrderGrabTakenDialog(this, this.activity, "订单已经被抢", "").show();
            } else if (orderResp.getError().equals("4")) {
                new InsufficientBalanceDialog(this, this.activity, "余额不足", "立即去充值");
            } else {
                Toast.makeText(this.activity, "下单失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, "下单失败", Toast.LENGTH_SHORT).show();
        }
        DialogUtils.dismissDialog(this.activity.loadingDialog);
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(this.activity, "下单失败", Toast.LENGTH_SHORT).show();
        DialogUtils.dismissDialog(this.activity.loadingDialog);
    }
}

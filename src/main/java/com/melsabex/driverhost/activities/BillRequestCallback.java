/*
 * Handles the bill list response for MyBillActivity. Every outcome ends the loading indicator and
 * then shows the empty view, the bills or a failure toast.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.BillResp;

class BillRequestCallback extends ResponseHandler<BillResp> {
    final MyBillActivity activity;


    BillRequestCallback(MyBillActivity activity, Class<BillResp> responseClass, String tag) {
        super(responseClass, tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BillResp resp) {
        // Only error code 1 counts as success; a null response falls into the failure branch.
        if (resp != null && resp.getError() == 1) {
            this.activity.dismissLoading();
            // An empty list is recognised only when totalCount equals the string "0"; any other
            // value goes to renderBills.
            if (resp.getTotalCount().equals("0")) {
                this.activity.setEmptyVisible(true);
            } else {
                this.activity.setEmptyVisible(false);
                this.activity.renderBills(resp);
            }
        } else {
            this.activity.dismissLoading();
            Toast.makeText(this.activity, "请求失败", Toast.LENGTH_SHORT).show();
            this.activity.toggleEmptyView(true);
        }

    }

    @Override
    public void onError(VolleyError error) {
        // A transport failure ends the same way as a rejected response: empty view shown, loading
        // dismissed, toast.
        this.activity.toggleEmptyView(true);
        this.activity.dismissLoading();
        Toast.makeText(this.activity, "请求失败", Toast.LENGTH_SHORT).show();
    }
}

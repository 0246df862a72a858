/*
 * Applies one page of quick orders to the list screen. On code 1 it stores the response, ends the
 * pull-to-refresh animation, and either shows the empty tip or records the page count and binds
 * the orders. Code 3 only dismisses the loading dialog and leaves the list and refresh state as
 * they were. Other codes, a null body or a network error end the refresh, toast a failure and show
 * the empty tip.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.QuickOrderResp;
import com.melsabex.driverhost.util.DialogUtils;

class QuickOrderListCallback extends ResponseHandler<QuickOrderResp> {
    final QuikeOrderActivity activity;

    QuickOrderListCallback(QuikeOrderActivity activity, Class<QuickOrderResp> responseClass, String tag) {
        super(responseClass, tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuickOrderResp quickOrderResp) {
        DialogUtils.dismissDialog(this.activity.loadingDialog);
        if (quickOrderResp != null && quickOrderResp.getError() == 1) {
            this.activity.listResp = quickOrderResp;
            this.activity.listView.onRefreshComplete();
            if (quickOrderResp.getOrders().size() == 0) {
                this.activity.showOrHideEmptyTip(true);
                return;
            }
            // totalPage is updated only when the page has orders; the pull-up handler compares
            // currentPage against it to decide whether to fetch more.
            this.activity.totalPage = quickOrderResp.getPage();
            this.activity.showOrHideEmptyTip(false);
            this.activity.bindListResp(quickOrderResp);
        } else if (quickOrderResp == null || quickOrderResp.getError() != 3) {
            this.activity.listView.onRefreshComplete();
            Toast.makeText(this.activity, "请求失败", Toast.LENGTH_SHORT).show();
            this.activity.showOrHideEmptyTip(true);
        }
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.showOrHideEmptyTip(true);
        DialogUtils.dismissDialog(this.activity.loadingDialog);
        Toast.makeText(this.activity, "请求失败", Toast.LENGTH_SHORT).show();
        this.activity.listView.onRefreshComplete();
    }
}

/*
 * Handles the response for one page of cancelled orders. On success it stores the response and the
 * page count, then hands the rows to the fragment. On failure it rolls the page counter back,
 * shows a toast and the placeholder. Both outcomes end the refresh spinner and dismiss the loading
 * dialog.
 */
package com.melsabex.driverhost.fragments;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.MyOrderResp;
import com.melsabex.driverhost.util.DialogUtils;

class OrderListCallback extends ResponseHandler<MyOrderResp> {
    final CancelledOrdersFragment fragment;

    OrderListCallback(CancelledOrdersFragment fragment, Class clazz, String tag) {
        super(clazz, tag);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MyOrderResp data) {
        // Only error code "1" counts as success. A null body or any other code takes the same path
        // as a network failure.
        if (data == null || !data.getError().equals("1")) {
            // This undoes the increment made by the pull-up, so the next pull asks for the same
            // page again. For example, if page 3 fails, page drops to 2 and the next pull requests
            // 3. Page 1 is never lowered.
            if (fragment.page > 1) fragment.page--;
            fragment.listView.onRefreshComplete();
            Toast.makeText(fragment.getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
            fragment.setPlaceHolderVisible(true);
        } else {
            fragment.lastResponse = data;
            fragment.listView.onRefreshComplete();
            // OrderRefreshListener compares page against this value to decide when there is no
            // more data.
            fragment.totalPages = data.getPage();
            // An empty page shows the placeholder; an empty first page also clears the earlier rows.
            if (data.getRows().size() == 0) {
                fragment.setPlaceHolderVisible(true);
                fragment.showOrders(data);
            } else {
                fragment.setPlaceHolderVisible(false);
                fragment.showOrders(data);
            }
        }
        DialogUtils.dismissDialog(fragment.loadingDialog);
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
        DialogUtils.dismissDialog(fragment.loadingDialog);
        fragment.setPlaceHolderVisible(true);
        // Same rollback as a failed body, so a network error on page 3 leaves page at 2.
        if (fragment.page > 1) fragment.page--;
        fragment.listView.onRefreshComplete();
    }
}

/*
 * Handles the reply to a completed-orders page request from CompletedOrdersFragment. An accepted
 * reply stores itself and the page count on the fragment and shows its rows. A refused reply or a
 * network error shows the placeholder and steps the page back. Both paths end the refresh
 * indicator and close the loading dialog.
 */
package com.melsabex.driverhost.fragments;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.MyOrderResp;
import com.melsabex.driverhost.util.DialogUtils;

class CompletedOrdersCallback extends ResponseHandler<MyOrderResp> {
    final CompletedOrdersFragment fragment;

    CompletedOrdersCallback(CompletedOrdersFragment fg, Class responseType, String text) {
        super(responseType, text);
        fragment = fg;
    }

    @Override
    public void onSuccess(MyOrderResp response) {
        if (response != null && response.getError().equals("1")) {//读取数据成功
            fragment.lastResponse = response;//保存响应
            fragment.listView.onRefreshComplete();
            fragment.totalPages = response.getPage();
            // An empty page still reaches showOrders, so on page 1 the list is replaced by an
            // empty one.
            if (response.getRows().size() == 0) {
                fragment.setPlaceHolderVisible(true);
                fragment.showOrders(response);
            } else {//加载成功
                fragment.setPlaceHolderVisible(false);
                fragment.showOrders(response);
            }
        } else {
            // Pull-up raised page before loading; stepping it back makes the next pull-up request
            // the same page again.
            if (fragment.page > 1) fragment.page--;
            fragment.listView.onRefreshComplete();
            Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
            fragment.setPlaceHolderVisible(true);
        }
        DialogUtils.dismissDialog(fragment.loadingDialog);
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
        DialogUtils.dismissDialog(fragment.loadingDialog);
        fragment.setPlaceHolderVisible(true);
        if (fragment.page > 1) fragment.page--;
        fragment.listView.onRefreshComplete();
    }
}

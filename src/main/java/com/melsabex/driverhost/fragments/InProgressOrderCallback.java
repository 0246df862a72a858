/*
 * Handles the response for InProgressOrderFragment's order request. On success it stores the page
 * data, ends the pull-to-refresh and passes the rows to showOrders. On a rejected or failed
 * request it rolls back the page counter and shows the placeholder. On every path it closes the
 * loading dialog and clears needsLoad.
 */
package com.melsabex.driverhost.fragments;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.MyOrderResp;
import com.melsabex.driverhost.util.DialogUtils;

class InProgressOrderCallback extends ResponseHandler<MyOrderResp> {
    final InProgressOrderFragment fragment;

    InProgressOrderCallback(InProgressOrderFragment fragment, Class clazz, String tag) {
        super(clazz, tag);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MyOrderResp myOrderResp) {

        // The server marks success with the string "1", and any other code or a null body takes
        // the failure branch.
        if (myOrderResp != null && myOrderResp.getError().equals("1")) {
            fragment.orderData = myOrderResp;
            fragment.listView.onRefreshComplete();
            fragment.totalPages = myOrderResp.getPage();
            // An empty page still goes through showOrders so the adapter is rebuilt or appended in
            // the same way as a full page; only the placeholder visibility differs.
            if (myOrderResp.getRows().size() == 0) {
                fragment.setPlaceHolderVisible(true);
                fragment.showOrders(myOrderResp);
            } else {
                fragment.setPlaceHolderVisible(false);
                fragment.showOrders(myOrderResp);
            }

        } else {
            // Steps pageIndex back by one when a later page fails, e.g. a failed page 3 leaves 2,
            // so the counter matches the last page that loaded; page 1 is kept as is.
            if (fragment.pageIndex > 1) fragment.pageIndex--;
            fragment.listView.onRefreshComplete();
            Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
            fragment.setPlaceHolderVisible(true);


        }
        DialogUtils.dismissDialog(fragment.loadingDialog);
        //请求数据成功,不需要在重新请求
        fragment.needsLoad = false;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
        DialogUtils.dismissDialog(fragment.loadingDialog);
        fragment.setPlaceHolderVisible(true);
        // Same rollback as a rejected response, so both failure paths leave the fragment in the
        // same state.
        if (fragment.pageIndex > 1) fragment.pageIndex--;
        fragment.listView.onRefreshComplete();
        fragment.needsLoad = false;
    }
}

/*
 * Applies one page of trip records to RouteRecordActivity. A null or empty reply shows the empty
 * view and clears the adapter. Otherwise it sets totalPages, replaces the list for page 1 or
 * appends for later pages, and advances pageIndex, which RouteRefreshListener uses to fetch the
 * next page.
 */
package com.melsabex.driverhost.activities;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.XingChengJiLuResp;

class RouteRecordCallback extends ResponseHandler<XingChengJiLuResp> {
    final RouteRecordActivity host;

    RouteRecordCallback(final RouteRecordActivity host,
                        final Class<XingChengJiLuResp> classOfT, final String requestTag) {
        super(classOfT, requestTag);
        this.host = host;
    }

    @Override
    public void onSuccess(XingChengJiLuResp response) {
        host.dismissLoading();
        // onRefreshComplete() runs on both success and error, before any data is handled.
        host.refreshList.onRefreshComplete();

        // An empty page leaves pageIndex and totalPages unchanged, so an empty later page also
        // clears the records already shown.
        if (response == null
                || response.getRows() == null
                || response.getRows().size() == 0) {
            Toast.makeText(host, "暂无数据", Toast.LENGTH_SHORT).show();
            host.emptyView.setVisibility(View.VISIBLE);
            if (host.adapter != null) {
                host.adapter.clearRecords();
            }
        } else {
            host.emptyView.setVisibility(View.GONE);
            // The total is counted at ten records a page, rounded up: a total of 25 gives 3 pages.
            host.totalPages = (int) Math.ceil(response.getTotal() / 10.0);
            if (host.pageIndex == 1) {
                RouteRecordActivity.showRecords(host, response);
            } else {
                RouteRecordActivity.appendRecords(host, response);
            }
            // pageIndex always names the next page to request; after page 1 it is 2.
            host.pageIndex++;
        }
    }

    @Override
    public void onError(VolleyError error) {
        host.dismissLoading();
        host.refreshList.onRefreshComplete();
        Toast.makeText(host, "请求失败", Toast.LENGTH_SHORT).show();
        // A failed request shows the empty view but keeps the adapter's records.
        host.emptyView.setVisibility(View.VISIBLE);
    }

}

/*
 * Pull-to-refresh handler for the cancelled-orders list. Pulling down reloads from page 1. Pulling
 * up asks for the next page until page equals totalPages.
 */
package com.melsabex.driverhost.fragments;

import android.widget.ListView;
import android.widget.Toast;

class OrderRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final CancelledOrdersFragment orderFragment;

    OrderRefreshListener(CancelledOrdersFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        orderFragment.page = 1;
        orderFragment.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // With totalPages 3, pulls at pages 1 and 2 load pages 2 and 3, and a pull at page 3 stops
        // here. No request is sent, so the spinner is ended after 500 ms by DelayedStopRefresh.
        if (orderFragment.page == orderFragment.totalPages) {
            orderFragment.listView.postDelayed(new DelayedStopRefresh(this), 500L);
            Toast.makeText(orderFragment.getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            return;
        }
        // page is raised before loading, and OrderListCallback lowers it again if the load fails.
        orderFragment.page = (1 + orderFragment.page);
        orderFragment.loadOrders();
    }
}

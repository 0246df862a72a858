/*
 * Drives paging for the in-progress order list. Pulling down restarts from page 1. Pulling up
 * requests the next page until pageIndex equals totalPages; at that point it reports no more data
 * and stops the indicator.
 */
package com.melsabex.driverhost.fragments;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final InProgressOrderFragment fragment;

    OrderListRefreshListener(InProgressOrderFragment fg) {
        fragment = fg;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refresh) {
        fragment.pageIndex = 1;
        fragment.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refresh) {
        if (fragment.pageIndex == fragment.totalPages) {
            // At page 3 of 3, no request is sent; the stopper runs 500 ms later on the list's
            // thread, after this callback has returned.
            fragment.listView.postDelayed(new OrderListRefreshStopper(this), 500);
            Toast.makeText(fragment.getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        } else {
            fragment.pageIndex++;
            fragment.loadOrders();
        }
    }
}

/*
 * Turns the list's pull gestures into page loads on CompletedOrdersFragment.
 */
package com.melsabex.driverhost.fragments;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CompletedRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CompletedOrdersFragment fragment;

    CompletedRefreshListener(CompletedOrdersFragment fg) {
        fragment = fg;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refresh) {
        fragment.page = 1;
        fragment.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refresh) {
        // On the last page no request is made, and the indicator is ended 500 ms later by
        // CompletedRefreshStopper. With totalPages 3, page 3 stops here, while page 2 becomes 3
        // and loads.
        if (fragment.page == fragment.totalPages) {
            fragment.listView.postDelayed(new CompletedRefreshStopper(this), 500);
            Toast.makeText(fragment.getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }else{
            fragment.page++;
            fragment.loadOrders();
        }
    }
}

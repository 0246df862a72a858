/*
 * Drives paging of the quick order list from pull gestures, using currentPage and the totalPage
 * that QuickOrderListCallback sets.
 */
package com.melsabex.driverhost.activities;

import android.widget.ListView;
import android.widget.Toast;

class QuikeOrderPullListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final QuikeOrderActivity activity;

    QuikeOrderPullListener(QuikeOrderActivity activity) {
        this.activity = activity;
    }

    // pulled down: reload from the first page
    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        this.activity.currentPage = 1;
        this.activity.loadOrders();
    }

    // pulled up: load the next page unless the last one is shown
    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // When currentPage already equals totalPage there is nothing more to fetch, so
        // QuikeOrderStopRefreshTask is posted to end the spinner 500 ms later. For example, with
        // totalPage 3, page 3 toasts "no more data" while page 2 moves on to load page 3.
        if (this.activity.currentPage == this.activity.totalPage) {
            this.activity.listView.postDelayed(new QuikeOrderStopRefreshTask(this), 500);
            Toast.makeText(this.activity, "暂无更多数据", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.currentPage = this.activity.currentPage + 1;
        this.activity.loadOrders();
    }
}

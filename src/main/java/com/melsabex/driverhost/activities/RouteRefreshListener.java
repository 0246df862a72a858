/*
 * Pages the pull-to-refresh list of RouteRecordActivity. Pulling down reloads from page 1; pulling
 * up loads pageIndex while it is within totalPages.
 */
package com.melsabex.driverhost.activities;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RouteRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    final RouteRecordActivity host;

    RouteRefreshListener(final RouteRecordActivity host) {
        this.host = host;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        host.pageIndex = 1;
        RouteRecordActivity.loadRecords(host, host.pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With 3 pages, pageIndex is 4 once page 3 has loaded, so the next pull-up shows the
        // no-more-data toast and ends the indicator after 500 ms.
        if (host.totalPages >= host.pageIndex) {
            RouteRecordActivity.loadRecords(host, host.pageIndex);
        } else {
            host.refreshList.postDelayed(new RouteStopLoadingRunnable(this), 500);
            Toast.makeText(host, "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
    }
}

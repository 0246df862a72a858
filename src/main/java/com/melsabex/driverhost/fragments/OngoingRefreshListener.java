package com.melsabex.driverhost.fragments;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OngoingRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OngoingOrdersFragment fragment;

    OngoingRefreshListener(OngoingOrdersFragment fg) {
        fragment = fg;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refresh) {
        fragment.page = 1;
        fragment.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refresh) {
        if (fragment.page == fragment.totalPages) {
            fragment.listView.postDelayed(new OngoingRefreshStopper(this), 500);
            Toast.makeText(fragment.getActivity(), "暂无更多数据", 0).show();
        }else{
            fragment.page++;
            fragment.loadOrders();
        }
    }
}

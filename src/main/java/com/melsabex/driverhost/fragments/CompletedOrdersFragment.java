/*
 * Shows the driver's completed orders in a pull-to-refresh list, fetched from the server one page
 * at a time. The first time the fragment becomes visible it loads page 1. Pull-down or onRefresh
 * resets to page 1, and pull-up through CompletedRefreshListener raises page and loads the next
 * one. CompletedOrdersCallback answers each request, sets page, totalPages and lastResponse here,
 * and calls showOrders. The listeners and the callback use the package-visible fields directly.
 */
package com.melsabex.driverhost.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.adapter.MyOrderAdapter;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.MyOrderResp;
import com.melsabex.driverhost.custom.LoadingDialog;
import com.melsabex.driverhost.util.DialogUtils;
import com.melsabex.driverhost.util.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class CompletedOrdersFragment extends BaseLazyFragment {
    PullToRefreshListView listView;

    MyOrderAdapter adapter;
    MyOrderResp lastResponse;
    /**
     * page is the page being loaded or last shown, starting at 1; totalPages comes from each
     * accepted reply and is 0 until the first one.
     */
    int page = 1,totalPages;
    LoadingDialog loadingDialog;
    public boolean firstLoad = true;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initListView(view);
        bindListeners();
    }

    private void initListView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.ptrListView);
        // BOTH enables pull-down refresh and pull-up paging.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myorder_sub2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void bindListeners() {
        listView.setOnRefreshListener(new CompletedRefreshListener(this));
        listView.setOnItemClickListener(new CompletedItemClickListener(this));
    }

    @Override
    protected void onVisible() {
        if (firstLoad) {
            loadOrders();
            firstLoad = false;
        }
    }

    final void loadOrders() {
        // Without a network nothing is requested, so the refresh indicator is ended here and a
        // pull-up's page increment is undone.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            setPlaceHolderVisible(true);
            listView.onRefreshComplete();
            if (page > 1) page--;
            return;
        }
        loadingDialog = DialogUtils.showDialog(getActivity(), "", false);
        ApiService.getMyOrders(getActivity(), "2", page, new CompletedOrdersCallback(this, MyOrderResp.class, "我的订单（已完成）"));
    }

    /**
     * 显示订单
     *
     * @param response 服务端返回的响应
     */
    void showOrders(MyOrderResp response) {
        List<MyOrderResp.RowsBean> rows = response.getRows();
        // Page 1 builds a new adapter, dropping the older rows; later pages are appended to the
        // current one.
        if (page == 1) {
            adapter = new CompletedOrderAdapter(this, getActivity(), rows, false);
            listView.setAdapter(adapter);
        } else {
            adapter.addOrders(rows);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        resetAndLoad();
    }

    public void resetAndLoad(){
        page = 1;
        loadOrders();
    }
}

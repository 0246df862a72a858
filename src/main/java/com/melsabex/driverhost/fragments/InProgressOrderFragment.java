/*
 * Lazily loaded tab that lists the orders requested with the "1" filter in a paged pull-to-refresh
 * list. loadOrders requests the current pageIndex, and InProgressOrderCallback writes back
 * orderData, totalPages and needsLoad and calls showOrders. showOrders replaces the adapter on
 * page 1 and appends on later pages. needsLoad starts true so the first time the tab becomes
 * visible page 1 loads, and refreshOrders reloads only after a response has cleared it. When a
 * detail screen reports a cancelled order, its row is removed and an order-update broadcast is
 * sent.
 */
package com.melsabex.driverhost.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.adapter.MyOrderAdapter;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.MyOrderResp;
import com.melsabex.driverhost.custom.LoadingDialog;
import com.melsabex.driverhost.util.DialogUtils;
import com.melsabex.driverhost.util.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class InProgressOrderFragment extends BaseLazyFragment {
    PullToRefreshListView listView;
    LoadingDialog loadingDialog;
    /**
     * Page count from the last successful response, set by the callback.
     */
    int totalPages;
    MyOrderResp orderData;
    MyOrderAdapter orderAdapter;
    /**
     * One-based page being requested; reset to 1 for every full reload and decremented when a
     * later page fails.
     */
    int pageIndex = 1;
    /**
     * True until the first response or error arrives; onVisible loads only while it is true,
     * refreshOrders only while it is false.
     */
    boolean needsLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        bindViews(view);
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myorder_sub1;

    }

    private void bindViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.ptrListView);

        // BOTH mode lets the list fire refresh events from the top and from the bottom.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void onVisible() {
        if (needsLoad) {
            pageIndex = 1;
            loadOrders();
        }
    }

    final void loadOrders() {
        // Offline, no request is sent: the placeholder shows, the spinner stops and a later page
        // index is rolled back, as in the callback's failure path. needsLoad is left unchanged, so
        // an initial load is tried again on the next visibility.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            setPlaceHolderVisible(true);
            listView.onRefreshComplete();
            if (pageIndex > 1) pageIndex--;
        } else {
            // The dialog handle is kept so the callback and onDestroy can dismiss it.
            loadingDialog = DialogUtils.showDialog(getActivity(), "", false);
            ApiService.getMyOrders(getActivity(), "1", pageIndex, new InProgressOrderCallback(this,
                    MyOrderResp.class, "我的订单（进行中）"));
        }
    }

    void showOrders(MyOrderResp myOrderResp) {

        List<MyOrderResp.RowsBean> rowsBeen = myOrderResp.getRows();
        // Page 1 builds a fresh adapter so rows from an earlier load are dropped, and later pages
        // append to the adapter that a page-1 load created.
        if (pageIndex == 1) {
            orderAdapter = new UnfinishedOrderAdapter(this, getActivity(), rowsBeen, true);
            listView.setAdapter(orderAdapter);
        } else {
            orderAdapter.addOrders(rowsBeen);
        }

    }

    private void bindListeners() {
        listView.setOnRefreshListener(new OrderListRefreshListener(this));
        listView.setOnItemClickListener(new PendingOrderItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        pageIndex = 1;
        loadOrders();
    }

    public void refreshOrders() {

        // Skipped while needsLoad is still true, i.e. before the first response, since the first
        // visibility loads page 1 anyway.
        if (!needsLoad) {
            pageIndex = 1;
            loadOrders();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Treats request 1234 with RESULT_OK as a cancelled order: the row at the returned
        // position (0 when the extra is missing) is removed, and the placeholder shows if no rows
        // remain.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Toast.makeText(getActivity(), "订单取消成功", Toast.LENGTH_SHORT).show();
                int position = data.getIntExtra("position", 0);
                orderAdapter.removeOrder(position);
                if (orderAdapter.getOrders().size() == 0) {
                    setPlaceHolderVisible(true);
                }

                //我的订单刷新数据
                Intent intent = new Intent("BROADCAST_UPDATA_ORDER_DATA");
                intent.putExtra("target", "2");
                intent.putExtra("jump",false);
                getActivity().sendBroadcast(intent);
            }
        }
    }
}

/*
 * Runnable posted by OrderRefreshListener that ends the pull-up spinner when no further page will
 * be requested.
 */
package com.melsabex.driverhost.fragments;

class DelayedStopRefresh implements Runnable {
    final OrderRefreshListener refreshListener;

    DelayedStopRefresh(OrderRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.orderFragment.listView.onRefreshComplete();
    }
}

/*
 * Ends the in-progress list's refresh indicator; OrderListRefreshListener posts it with a delay
 * when no pages remain.
 */
package com.melsabex.driverhost.fragments;

class OrderListRefreshStopper implements Runnable {
    final OrderListRefreshListener listener;

    OrderListRefreshStopper(OrderListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }
}

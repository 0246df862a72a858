/*
 * Ends the pull-up refresh indicator of the completed-orders list; it is posted on the list view
 * with a delay.
 */
package com.melsabex.driverhost.fragments;

class CompletedRefreshStopper implements Runnable {
    final CompletedRefreshListener listener;

    CompletedRefreshStopper(CompletedRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }
}

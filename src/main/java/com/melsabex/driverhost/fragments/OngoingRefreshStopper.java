package com.melsabex.driverhost.fragments;

class OngoingRefreshStopper implements Runnable {
    final OngoingRefreshListener listener;

    OngoingRefreshStopper(OngoingRefreshListener ingRefreshListener) {
        listener = ingRefreshListener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }
}

/*
 * Runnable that the pull listener posts with a delay; when it runs, it ends the list's refresh
 * animation through the listener's activity.
 */
package com.melsabex.driverhost.activities;

class QuikeOrderStopRefreshTask implements Runnable {
    final QuikeOrderPullListener pullListener;

    QuikeOrderStopRefreshTask(QuikeOrderPullListener pullListener) {
        this.pullListener = pullListener;
    }

    @Override
    public void run() {
        this.pullListener.activity.listView.onRefreshComplete();
    }
}

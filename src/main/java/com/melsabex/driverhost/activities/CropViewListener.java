/*
 * Image load callback for the crop view. The progress bar is hidden whether loading succeeds or
 * fails, so it does not stay visible once a load ends.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.isseiaoki.simplecropview.callback.LoadCallback;

class CropViewListener implements LoadCallback {

    final CropActivity activity;

    CropViewListener(CropActivity act) {
        activity = act;
    }

    @Override
    public void onError() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        activity.progressBar.setVisibility(View.GONE);
    }
}

package com.melsabex.driverhost.activities;

import android.view.View;

class CropViewListener implements com.isseiaoki.simplecropview.b.c {

    final CropActivity activity;

    CropViewListener(CropActivity act) {
        activity = act;
    }

    @Override
    public void b() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a() {
        activity.progressBar.setVisibility(View.GONE);
    }
}

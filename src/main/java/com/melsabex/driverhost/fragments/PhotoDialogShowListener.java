package com.melsabex.driverhost.fragments;

import android.view.View;

class PhotoDialogShowListener implements View.OnClickListener {
    final BaseLazyFragment owner;

    PhotoDialogShowListener(BaseLazyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only passes the click to owner.onRefresh; no dialog is opened here.
        owner.onRefresh();
    }
}

/*
 * Handles clicks on banner pages; onClick takes no action.
 */
package com.melsabex.driverhost.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}

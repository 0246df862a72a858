/*
 * Opens the phone dialer with the order detail screen's userTel filled in. ACTION_DIAL only
 * prefills the number, so the user still places the call.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallDriverClickListener implements View.OnClickListener {
    final MyOrderDetailActivity activity;

    CallDriverClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.activity.userTel)));
    }
}

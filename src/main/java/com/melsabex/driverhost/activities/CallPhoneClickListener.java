/*
 * Dials the order detail screen's userTel through ACTION_DIAL, which shows the dialer with the
 * number entered but does not start the call.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallPhoneClickListener implements View.OnClickListener {
    final MyOrderDetailActivity activity;

    CallPhoneClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.activity.userTel)));
    }
}

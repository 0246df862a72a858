/*
 * Recentres the map on the next location fix by setting isFirstFix, which
 * StartOrderLocationListener checks and clears.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class RecenterClickListener implements View.OnClickListener {
    final StartOrderCarActivity host;

    RecenterClickListener(final StartOrderCarActivity host) {
        this.host = host;
    }
    @Override
    public void onClick(View v) {
        host.isFirstFix = true;
    }


}

/*
 * Click handler that builds a CloadCheckTipDialog carrying the idle-state notice. That dialog's
 * confirm button calls submitCheck on the activity.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class CloadCheckClickListener implements View.OnClickListener {

    final CloadCheckActivity activity;

    CloadCheckClickListener(CloadCheckActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        new CloadCheckTipDialog(this, activity, "", "云检测时车辆必须处于怠速状态");
    }
}

/*
 * Click handler that selects Alipay by clearing the WeChat box and then checking the Alipay box.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class ChargeSelectFirstListener implements View.OnClickListener {

    final ChargeActivity activity;

    ChargeSelectFirstListener(ChargeActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.wechatCheckBox.setChecked(false);
        activity.alipayCheckBox.setChecked(true);
    }
}

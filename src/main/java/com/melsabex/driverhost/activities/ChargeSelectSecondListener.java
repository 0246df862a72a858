/*
 * Click handler that selects WeChat by checking the WeChat box and clearing the Alipay box.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class ChargeSelectSecondListener implements View.OnClickListener {

    final ChargeActivity activity;

    ChargeSelectSecondListener(ChargeActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.wechatCheckBox.setChecked(true);
        activity.alipayCheckBox.setChecked(false);
    }
}

/*
 * Mirror of the first listener. When the watched box becomes checked, the Alipay box is cleared.
 * Unchecking does nothing, so both boxes can end up clear.
 */
package com.melsabex.driverhost.activities;

import android.widget.CompoundButton;

class ChargeCheckedSecondListener implements CompoundButton.OnCheckedChangeListener {

    final ChargeActivity activity;

    ChargeCheckedSecondListener(ChargeActivity act) {
        activity = act;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.alipayCheckBox.setChecked(false);
        }
    }
}

/*
 * Keeps the two payment choices exclusive. When the box this listener watches becomes checked, the
 * WeChat box is cleared. Unchecking does nothing, so both boxes can end up clear.
 */
package com.melsabex.driverhost.activities;

import android.widget.CompoundButton;

class ChargeCheckedFirstListener implements CompoundButton.OnCheckedChangeListener {

    final ChargeActivity activity;

    ChargeCheckedFirstListener(ChargeActivity act) {
        activity = act;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.wechatCheckBox.setChecked(false);
        }
    }
}

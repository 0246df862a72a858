/*
 * Keeps the personal info activity's addressFilled flag in step with whether the detailed address
 * field holds text each time it loses focus; the submit handler clears that focus to force this
 * update before it reads the flag.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class PersonalInfoFocusListener implements View.OnFocusChangeListener {
    final PersonalInfoActivity activity;

    PersonalInfoFocusListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only focus loss counts. Non-empty text sets addressFilled and geocodes; empty text clears
        // addressFilled.
        if (!hasFocus) {
            if (this.activity.addressInput.length() > 0) {
                this.activity.addressFilled = true;
                // The return skips the reset below, so a filled field leaves addressFilled true.
                this.activity.geocodeAddress();
                return;
            }
            this.activity.addressFilled = false;
        }
    }
}

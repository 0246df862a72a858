/*
 * Click handler that asks the personal info activity to request photo permissions with code 12,
 * which keeps this photo slot apart from the one using 11.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class PersonalInfoBackPhotoListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoBackPhotoListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestPhotoPermissions(12);
    }
}

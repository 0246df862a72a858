/*
 * Click handler that asks the personal info activity to request photo permissions with code 11,
 * separating this photo slot from the one using 12.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class PersonalInfoFrontPhotoListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoFrontPhotoListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestPhotoPermissions(11);
    }
}

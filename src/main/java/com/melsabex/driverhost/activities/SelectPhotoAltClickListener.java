/*
 * Click handler that asks PersonalInfoActivity to request photo permissions with code 14; the
 * other photo handler uses 13.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class SelectPhotoAltClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    SelectPhotoAltClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.requestPhotoPermissions(14);
    }
}

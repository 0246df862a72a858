/*
 * Click handler that asks PersonalInfoActivity to request photo permissions with code 13, distinct
 * from the 14 the other photo handler passes.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class SelectPhotoClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    SelectPhotoClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.requestPhotoPermissions(13);
    }
}

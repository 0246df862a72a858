/*
 * Click handler that closes PersonalInfoActivity's photoDialog without picking or taking a photo.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final PersonalInfoActivity activity;

    DismissClickListener2(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.photoDialog.dismiss();
    }
}

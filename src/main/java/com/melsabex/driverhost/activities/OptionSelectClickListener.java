/*
 * Photo dialog option that closes the dialog first and then calls takePhoto with the slot index
 * unchanged, unlike the album option's offset of 4.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class OptionSelectClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;
    final int index;

    OptionSelectClickListener(PersonalInfoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void onClick(View view) {
        this.activity.photoDialog.dismiss();
        this.activity.takePhoto(this.index);
    }
}

/*
 * Photo dialog option that opens the album for slot index plus 4 (index 0 asks pickFromAlbum for
 * 4) and then closes the dialog.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class OptionEditClickListener implements View.OnClickListener {
    final int index;
    final PersonalInfoActivity activity;

    OptionEditClickListener(PersonalInfoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void onClick(View view) {
        this.activity.pickFromAlbum(this.index + 4);
        this.activity.photoDialog.dismiss();
    }
}

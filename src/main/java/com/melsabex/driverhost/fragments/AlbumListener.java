/*
 * Album button handler for the photo dialog: it adds 2 to the slot code so gallery picks come back
 * apart from camera shots, then closes the dialog.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class AlbumListener implements View.OnClickListener {
    final VehicleInfoFragment2 fragment;
    final int requestCode;

    AlbumListener(VehicleInfoFragment2 fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        fragment.pickFromAlbum(requestCode + 2);
        fragment.photoDialog.dismiss();
    }
}

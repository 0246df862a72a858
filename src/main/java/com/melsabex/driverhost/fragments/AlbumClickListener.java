/*
 * Opens the gallery picker for the slot whose photo sheet is showing, then closes that sheet.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;
    final int photoType;

    AlbumClickListener(VehicleInfoFragment fragment, int photoType) {
        this.fragment = fragment;
        this.photoType = photoType;
    }

    @Override
    public void onClick(View v) {
        // Adding 2 turns slot 21 or 22 into 23 or 24. pickFromAlbum then adds 100, so the gallery
        // result comes back as request 123 or 124.
        fragment.pickFromAlbum(photoType + 2);
        fragment.photoDialog.dismiss();
    }
}

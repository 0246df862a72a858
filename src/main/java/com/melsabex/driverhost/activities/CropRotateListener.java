/*
 * Rotates the crop view's image by 90 degrees on each click, so four clicks bring it back to its
 * starting orientation.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

class CropRotateListener implements View.OnClickListener {

    final CropActivity activity;

    CropRotateListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }
}

/*
 * Crop-stage callback that CropSaveListener passes to startCrop. Both of its results are ignored;
 * the saved file is handled in CropSaveResultCallback instead.
 */
package com.melsabex.driverhost.activities;

import android.graphics.Bitmap;

import com.isseiaoki.simplecropview.callback.CropCallback;

class CropBitmapCallback implements CropCallback {

    final CropSaveListener parent;

    CropBitmapCallback(CropSaveListener saveParent) {
        parent = saveParent;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {

    }

    @Override
    public void onError() {

    }
}

package com.melsabex.driverhost.activities;

import android.graphics.Bitmap;

class CropBitmapCallback implements com.isseiaoki.simplecropview.b.b {

    final CropSaveListener parent;

    CropBitmapCallback(CropSaveListener saveParent) {
        parent = saveParent;
    }

    @Override
    public void a(Bitmap bitmap) {

    }

    @Override
    public void a() {

    }
}

package com.melsabex.driverhost.activities;

import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class CropSaveResultCallback implements com.isseiaoki.simplecropview.b.d {

    final CropSaveListener parent;
    final File file;

    CropSaveResultCallback(CropSaveListener saveParent, File picFile) {
        parent = saveParent;
        file = picFile;
    }

    @Override
    public void a(Uri outputUri) {
        if (file != null && file.exists()) {
            parent.activity.new CropActionListener().execute(file);
        }
    }

    @Override
    public void a() {
        parent.activity.dismissLoading();
        Toast.makeText(parent.activity, "", Toast.LENGTH_SHORT).show();
    }
}

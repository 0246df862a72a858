/*
 * After the cropped image is saved, runs a new AvatarUploadTask on the file. On a save error it
 * dismisses loading and shows a toast.
 */
package com.melsabex.driverhost.activities;

import android.net.Uri;
import android.widget.Toast;

import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;

class CropSaveResultCallback implements SaveCallback {

    final CropSaveListener parent;
    final File file;

    CropSaveResultCallback(CropSaveListener saveParent, File picFile) {
        parent = saveParent;
        file = picFile;
    }

    @Override
    public void onSuccess(Uri outputUri) {
        // When the file is null or does not exist, no upload starts.
        if (file != null && file.exists()) {
            // AvatarUploadTask is an inner class of CropActivity, so it is created through the
            // activity instance.
            parent.activity.new AvatarUploadTask().execute(file);
        }
    }

    @Override
    public void onError() {
        parent.activity.dismissLoading();
        Toast.makeText(parent.activity, "", Toast.LENGTH_SHORT).show();
    }
}

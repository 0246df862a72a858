/*
 * Starts the crop on click. It creates the picture directory if absent, shows loading, and writes
 * the crop to avatar.png in that directory. CropSaveResultCallback then uploads the saved file,
 * while CropBitmapCallback receives the crop stage.
 */
package com.melsabex.driverhost.activities;

import android.net.Uri;
import android.view.View;

import com.melsabex.driverhost.globle.Appconstants;

import java.io.File;

class CropSaveListener implements View.OnClickListener {

    final CropActivity activity;

    CropSaveListener(CropActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        File picFile = new File(Appconstants.APP_PIC_PATH);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }

        // The name is fixed, so each save writes over the previous avatar.png.
        File file = new File(picFile, "avatar.png");
        activity.showLoading("");
        activity.cropView.startCrop(Uri.fromFile(file), new CropBitmapCallback(this),
                new CropSaveResultCallback(this, file));
    }
}

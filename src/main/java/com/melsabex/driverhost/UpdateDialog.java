/*
 * Ties the update prompt to the splash flow: confirming runs the storage permission check that
 * leads to the download, and cancelling continues to the timed screen routing.
 */
package com.melsabex.driverhost;

import android.content.Context;

import com.melsabex.driverhost.bean.response.VersionResp;
import com.melsabex.driverhost.custom.UpdateDialogBase;

class UpdateDialog extends UpdateDialogBase {

    final SplashActivity activity;

    UpdateDialog(SplashActivity activity, Context context, VersionResp versionResp, boolean isManualCheck) {
        super(context, versionResp, isManualCheck);
        this.activity = activity;
    }

    @Override
    protected void onConfirm() {
        activity.checkStoragePermission();
    }

    @Override
    protected void onCancel() {
        activity.scheduleGuideTimer();
    }
}

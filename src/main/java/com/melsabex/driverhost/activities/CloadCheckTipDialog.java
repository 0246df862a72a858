/*
 * Tip dialog built by CloadCheckClickListener. Confirming reaches the activity through that
 * listener and calls submitCheck; cancelling leaves the check unstarted.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class CloadCheckTipDialog extends ConfirmDialog {

    final CloadCheckClickListener parent;

    CloadCheckTipDialog(CloadCheckClickListener parent, Context context, String title, String msg) {
        super(context, title, msg);
        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        parent.activity.submitCheck();
    }
}

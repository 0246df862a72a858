/*
 * Confirm dialog tied to StartOrderCarActivity.BackPressListener. The confirm and cancel hooks are
 * both empty, so neither runs code in this class.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class StartOrderCancelDialog extends ConfirmDialog {
    final StartOrderCarActivity.BackPressListener parent;

    StartOrderCancelDialog(final StartOrderCarActivity.BackPressListener parent, final Context context, final String title, final String content) {
        super(context, title, content);
        this.parent = parent;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}

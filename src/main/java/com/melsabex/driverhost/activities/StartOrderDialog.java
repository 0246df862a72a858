/*
 * Confirm dialog held by StartOrderCarActivity, whose confirm and cancel hooks are both empty.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class StartOrderDialog extends ConfirmDialog{
    final StartOrderCarActivity parent;
    StartOrderDialog(final StartOrderCarActivity parent, final Context context,final String title, final String content){
        super(context,title,content);
        this.parent = parent;
    }
    @Override
    public void onConfirm() {

    }
    @Override
    public void onCancel() {

    }
}

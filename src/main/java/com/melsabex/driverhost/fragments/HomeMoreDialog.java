/*
 * MoreDialog variant for the home screen; it forwards the context and the isFromClick flag to
 * MoreDialog and keeps a reference to the listener that created it.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;

import com.melsabex.driverhost.custom.MoreDialog;

class HomeMoreDialog extends MoreDialog {
    final HomeMoreClickListener parent;

    HomeMoreDialog(HomeMoreClickListener homeMoreClickListener, Context context, boolean isFromClick) {
        super(context, isFromClick);
        this.parent = homeMoreClickListener;
    }
}

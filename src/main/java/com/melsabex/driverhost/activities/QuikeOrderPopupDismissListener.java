package com.melsabex.driverhost.activities;

import android.widget.PopupWindow;

class QuikeOrderPopupDismissListener implements PopupWindow.OnDismissListener {
    final QuikeOrderActivity activity;

    QuikeOrderPopupDismissListener(QuikeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Resets to idleState on every dismissal, so the next filter click opens the popup again.
        this.activity.popupState = this.activity.idleState;
        this.activity.resetPopupState();
    }
}

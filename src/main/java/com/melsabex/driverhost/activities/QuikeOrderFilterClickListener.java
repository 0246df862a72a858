/*
 * Toggles the filter popup from its trigger view. In the idle state it shows the popup; in the
 * shown state it dismisses it, and the dismiss listener then sets the state back to idle.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class QuikeOrderFilterClickListener implements View.OnClickListener {
    final QuikeOrderActivity activity;

    QuikeOrderFilterClickListener(QuikeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.popupState == this.activity.idleState) {
            this.activity.showFilterPopup();
        } else if (this.activity.popupState == this.activity.shownState && this.activity.filterPopup != null) {
            this.activity.filterPopup.dismiss();
        }
    }
}

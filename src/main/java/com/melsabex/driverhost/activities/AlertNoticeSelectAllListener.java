/*
 * Toggles every check box on the alert notice screen between all checked and all unchecked when
 * the header's right text is tapped, using the activity's toggleText as the current mode and
 * rewriting the label to match.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class AlertNoticeSelectAllListener implements View.OnClickListener {
    final AlertNoticeActivity activity;

    AlertNoticeSelectAllListener(AlertNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // equals is called on toggleText, so it must be non-null; if it matches neither stored
        // text, the click changes nothing.
        if (this.activity.toggleText.equals(this.activity.deselectAllText)) {
            this.activity.toggleText = this.activity.selectAllText;
            this.activity.rightTextView.setText("全选");
            for (int i = 0; i < this.activity.checkBoxes.size(); i++) {
                this.activity.checkBoxes.get(i).setChecked(false);
            }
        } else if (this.activity.toggleText.equals(this.activity.selectAllText)) {
            this.activity.toggleText = this.activity.deselectAllText;
            this.activity.rightTextView.setText("取消全选");
            for (int i = 0; i < this.activity.checkBoxes.size(); i++) {
                this.activity.checkBoxes.get(i).setChecked(true);
            }
        }
    }
}

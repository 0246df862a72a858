package com.melsabex.driverhost.activities;

import android.view.View;
import android.widget.CheckBox;

/**
 * Toggles every check box between all checked and none checked, flipping toggleText and the
 * right-hand label with it.
 */
class AlertNoticeSelectAllListener implements View.OnClickListener {
    final AlertNoticeActivity activity;

    AlertNoticeSelectAllListener(AlertNoticeActivity alertNoticeActivity) {
        this.activity = alertNoticeActivity;
    }

    @Override
    public void onClick(View view) {
        // If toggleText matches neither text, the click changes nothing.
        if (this.activity.toggleText.equals(this.activity.deselectAllText)) {
            this.activity.toggleText = this.activity.selectAllText;
            this.activity.rightTextView2.setText("全选");
            for (int i = 0; i < this.activity.checkBoxes.size(); i++) {
                ((CheckBox) this.activity.checkBoxes.get(i)).setChecked(false);
            }
        } else if (this.activity.toggleText.equals(this.activity.selectAllText)) {
            this.activity.toggleText = this.activity.deselectAllText;
            this.activity.rightTextView2.setText("取消全选");
            for (int i2 = 0; i2 < this.activity.checkBoxes.size(); i2++) {
                ((CheckBox) this.activity.checkBoxes.get(i2)).setChecked(true);
            }
        }
    }
}

/*
 * Keeps activity.selectedItems in step with the alert-type check boxes. Checking a box adds the
 * code matched to its text, and unchecking removes it.
 */
package com.melsabex.driverhost.activities;

import android.widget.CompoundButton;

class AlertTypeCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
    final AlertNoticeActivity activity;

    AlertTypeCheckedListener(AlertNoticeActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int row;
        boolean found;
        // The button text is looked up in the labels grid, and the code at the same row and column
        // of codes is used. Labels and codes must therefore share a shape.
        if (isChecked) {
            found = false;

            // The inner break ends the row and found stops the outer loop, so only the first
            // matching label counts. Text that matches no label changes nothing.
            for (row = 0; row < this.activity.labels.length && !found; ++row) {
                String[] rowLabels = this.activity.labels[row];

                for (int column = 0; column < rowLabels.length; ++column) {
                    if (rowLabels[column].equals(button.getText().toString())) {
                        this.activity.selectedItems.add(this.activity.codes[row][column]);
                        found = true;
                        break;
                    }
                }
            }
        } else {
            found = false;

            for (row = 0; row < this.activity.labels.length && !found; ++row) {
                String[] rowLabels = this.activity.labels[row];

                for (int column = 0; column < rowLabels.length; ++column) {
                    if (rowLabels[column].equals(button.getText().toString())) {
                        this.activity.selectedItems.remove(this.activity.codes[row][column]);
                        found = true;
                        break;
                    }
                }
            }
        }

    }
}

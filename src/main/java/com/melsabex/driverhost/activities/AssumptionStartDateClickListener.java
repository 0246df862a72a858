/*
 * Opens a date picker for AssumptionActivity's start date, preset to fromDate and capped at today,
 * with AssumptionStartDateSetListener receiving the choice.
 */
package com.melsabex.driverhost.activities;

import android.app.DatePickerDialog;
import android.view.View;

class AssumptionStartDateClickListener implements View.OnClickListener {

    final AssumptionActivity host;

    AssumptionStartDateClickListener(final AssumptionActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Date counts years from 1900 and months from 0, as DatePickerDialog's month does, so only
        // the year is shifted.
        DatePickerDialog startPickerDialog = new DatePickerDialog(host,
                /* callBack */new AssumptionStartDateSetListener(this)
                /* 设置初始日期 */, host.fromDate.getYear()+1900, host.fromDate.getMonth(),
                host.fromDate.getDate());
        // The cap stops any day after today from being picked.
        startPickerDialog.getDatePicker().setMaxDate(host.today.getTime());
        startPickerDialog.show();
    }
}

/*
 * Opens a date picker for RouteRecordActivity's end date, preset to endDate, with
 * RouteEndDateSetListener taking the choice.
 */
package com.melsabex.driverhost.activities;

import android.app.DatePickerDialog;
import android.view.View;

class RouteEndDateClickListener implements View.OnClickListener {

    final RouteRecordActivity host;

    RouteEndDateClickListener(final RouteRecordActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Date keeps years from 1900 and 0-based months, so only the year is shifted before it
        // goes to the dialog.
        DatePickerDialog endPickerDialog = new DatePickerDialog(host,
                /* callBack */new RouteEndDateSetListener(this)
                /* 设置初始日期 */, host.endDate.getYear()+1900, host.endDate.getMonth(),
                host.endDate.getDate());
        // The allowed range runs from startDate to today, so the end date can't fall before the
        // start or in the future.
        endPickerDialog.getDatePicker().setMinDate(host.startDate.getTime());
        endPickerDialog.getDatePicker().setMaxDate(host.today.getTime());
        endPickerDialog.show();
    }
}

/*
 * Opens a date picker for RouteRecordActivity's start date, preset to startDate and capped at
 * today.
 */
package com.melsabex.driverhost.activities;

import android.app.DatePickerDialog;
import android.view.View;

class RouteStartDateClickListener implements View.OnClickListener {

    final RouteRecordActivity host;

    RouteStartDateClickListener(final RouteRecordActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Years are stored from 1900 and months from 0, as DatePickerDialog also expects, so only
        // the year is shifted.
        DatePickerDialog startPickerDialog = new DatePickerDialog(host,
                /* callBack */new RouteStartDateSetListener(this)
                /* 设置初始日期 */, host.startDate.getYear()+1900, host.startDate.getMonth(),
                host.startDate.getDate());
        startPickerDialog.getDatePicker().setMaxDate(host.today.getTime());
        startPickerDialog.show();
    }
}

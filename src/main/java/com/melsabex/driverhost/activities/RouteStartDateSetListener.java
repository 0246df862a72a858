/*
 * Stores the picked start date in RouteRecordActivity and reloads the records from page 1.
 */
package com.melsabex.driverhost.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class RouteStartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final RouteStartDateClickListener host;

    RouteStartDateSetListener(final RouteStartDateClickListener host) {
        this.host = host;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        host.host.startDateView.setText(year + "-" + (month + 1) + "-"
                + dayOfMonth);
        // Setting day 1 first keeps setYear and setMonth from carrying a long month's day into the
        // next month.
        host.host.startDate.setDate(1);
        host.host.startDate.setYear(year - 1900);
        host.host.startDate.setMonth(month);
        host.host.startDate.setDate(dayOfMonth);
        // Paging restarts, so the first page of the new range replaces the list.
        host.host.pageIndex = 1;
        RouteRecordActivity.loadRecords(host.host, host.host.pageIndex);
    }
}

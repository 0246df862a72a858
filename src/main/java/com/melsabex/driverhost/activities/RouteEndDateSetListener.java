/*
 * Stores the picked end date in RouteRecordActivity and reloads the record list from page 1.
 */
package com.melsabex.driverhost.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class RouteEndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final RouteEndDateClickListener host;

    RouteEndDateSetListener(final RouteEndDateClickListener host) {
        this.host = host;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        host.host.endDateView.setText(year + "-" + (month + 1) + "-"
                + dayOfMonth);
        // The day is set to 1 before the year and month so Date can't roll over: going from Jan 31
        // to Feb 10 without it gives Feb 31, which becomes Mar 3, and the last step then yields
        // Mar 10.
        host.host.endDate.setDate(1);
        host.host.endDate.setYear(year - 1900);
        host.host.endDate.setMonth(month);
        host.host.endDate.setDate(dayOfMonth);
        // A new range restarts paging, so RouteRecordCallback replaces the list rather than
        // appending to it.
        host.host.pageIndex = 1;
        RouteRecordActivity.loadRecords(host.host, host.host.pageIndex);
    }
}

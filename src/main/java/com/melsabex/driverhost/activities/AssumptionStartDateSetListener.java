/*
 * Saves the start date picked in AssumptionActivity into fromTimeView and fromDate, then requests
 * the fuel cost for the new range.
 */
package com.melsabex.driverhost.activities;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

class AssumptionStartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final AssumptionStartDateClickListener host;

    AssumptionStartDateSetListener(final AssumptionStartDateClickListener host) {
        this.host = host;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month arrives 0-based, so March shows as 3 in the text but is stored as 2.
        host.host.fromTimeView.setText(year + "-" + (month + 1) + "-"
                + dayOfMonth);
        // Day 1 goes first so setYear and setMonth can't overflow: from Jan 31, picking Feb 10
        // would otherwise give Feb 31, roll to Mar 3, and end as Mar 10.
        host.host.fromDate.setDate(1);
        host.host.fromDate.setYear(year - 1900);
        host.host.fromDate.setMonth(month);
        host.host.fromDate.setDate(dayOfMonth);
        Log.e("TAG",host.host.today.getTime()+":"+host.host.fromDate.getTime()+":"+host.host.toDate.getTime());
        host.host.requestFuelCost();
    }
}

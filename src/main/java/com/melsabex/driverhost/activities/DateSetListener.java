/*
 * Applies the date picked in the toDate dialog: it shows the date as year-month-day, writes it
 * into toDate and asks the activity to request fuel costs again.
 */
package com.melsabex.driverhost.activities;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerClickListener parent;

    DateSetListener(final DatePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker picker, int year,
                          int month, int dayOfMonth) {
        // month is 0-based, so 1 is added for display. Month 0 and day 5 show as year-1-5, with no
        // zero padding.
        parent.activity.toTimeView.setText(year + "-" + (month + 1)
                + "-" + dayOfMonth);

        // The day is set to 1 first so that changing year and month cannot roll over. Otherwise a
        // toDate on the 31st moved to a 30-day month would jump into the following month.
        parent.activity.toDate.setDate(1);
        parent.activity.toDate.setYear(year - 1900);
        parent.activity.toDate.setMonth(month);
        parent.activity.toDate.setDate(dayOfMonth);
        parent.activity.requestFuelCost();
        Log.e("TAG", new StringBuilder().append(parent.activity.today.getTime())
                .append(":").append(parent.activity.fromDate.getTime()).append(":")
                .append(parent.activity.toDate.getTime()).toString());
    }
}

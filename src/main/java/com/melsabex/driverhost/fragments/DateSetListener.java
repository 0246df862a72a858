/*
 * Takes the date picked in one of the three pickers and stores it in the fragment fields chosen by
 * pickerType. It also writes the date into child 1 of that picker's row, which validateInput later
 * reads.
 */
package com.melsabex.driverhost.fragments;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final com.melsabex.driverhost.fragments.VehicleInfoFragment.DatePickClickListener parent;

    DateSetListener(com.melsabex.driverhost.fragments.VehicleInfoFragment.DatePickClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        View dateView = null;
        switch (parent.pickerType) {
            case 0:
                // The picker's month is zero-based, so picker month 2 and day 5 are stored as
                // year-3-5. Neither part is zero-padded.
                parent.fragment.buyCarDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                dateView = parent.fragment.carRegTimeLayout.getChildAt(1);
                break;
            case 1:
                // Only month and day are kept for the insurance date, so the year shown in the row
                // is not stored in any field.
                parent.fragment.insuranceMonth = (month + 1) + "";
                parent.fragment.insuranceDay = dayOfMonth + "";
                dateView = parent.fragment.insuranceTimeLayout.getChildAt(1);
                break;
            case 2:
                // The yearly-check date likewise keeps only day and month, each as an unpadded
                // decimal string.
                parent.fragment.yearCheckDay = dayOfMonth + "";
                parent.fragment.yearCheckMonth = (month + 1) + "";
                dateView = parent.fragment.checkTimeLayout.getChildAt(1);
                break;
        }
        // All three types display year-month-day. An unknown pickerType leaves dateView null and
        // changes nothing.
        if (!(dateView == null || !(dateView instanceof TextView))) {
            ((TextView) dateView).setText(year + "-" + (month + 1) + "-" + dayOfMonth);
        }
    }
}

/*
 * Writes a picked date back into VehicleInfoFragment2: holder.type chooses which fields receive it
 * and which row's second child shows it as year-month-day.
 */
package com.melsabex.driverhost.fragments;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetListener2 implements DatePickerDialog.OnDateSetListener
{
    final VehicleInfoFragment2.DatePickerListener holder;


    DateSetListener2(VehicleInfoFragment2.DatePickerListener holder ){
        this.holder = holder;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        View currTextview = null;
        switch (holder.type){
            case 0:
                // DatePicker months start at 0, hence month+1, so a month argument of 0 is stored
                // and shown as 1. Only this case keeps the year; the other two store month and day
                // alone.
                holder.fragment.buyCarTime = year+"-"+(month+1)+"-"+dayOfMonth;
                currTextview = holder.fragment.carRegTimeLayout.getChildAt(1);
                break;
            case 1:
                holder.fragment.insuranceMonth = ""+ (month+1);
                holder.fragment.insuranceDay = ""+ dayOfMonth;
                currTextview = holder.fragment.insuranceTimeLayout.getChildAt(1);
                break;
            case 2:
                holder.fragment.yearCheckDay = ""+ dayOfMonth;
                holder.fragment.yearCheckMonth = ""+ (month+1);
                currTextview = holder.fragment.checkTimeLayout.getChildAt(1);
                break;
        }
        // A type other than 0, 1 or 2 leaves currTextview null, so nothing is stored or shown.
        if(currTextview!= null && currTextview instanceof TextView){
            ((TextView)currTextview).setText(year+"-"+(month+1)+"-"+dayOfMonth);
        }
    }
}

/*
 * Opens a date picker for AssumptionActivity's toDate. The picker starts at that date and is
 * limited to dates from fromDate through today. DateSetListener applies the chosen date.
 */
package com.melsabex.driverhost.activities;

import android.app.DatePickerDialog;
import android.view.View;

class DatePickerClickListener implements View.OnClickListener {
	final AssumptionActivity activity;

	DatePickerClickListener(final AssumptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// getYear() on toDate counts from 1900, so 1900 is added back. The month is already
		// 0-based, as the dialog expects.
		DatePickerDialog dialog = new DatePickerDialog(activity,
				new DateSetListener(this), 1900 + activity.toDate.getYear(),
				activity.toDate.getMonth(), activity.toDate.getDate());
		dialog.getDatePicker().setMinDate(activity.fromDate.getTime());
		dialog.getDatePicker().setMaxDate(activity.today.getTime());
		dialog.show();
	}
}

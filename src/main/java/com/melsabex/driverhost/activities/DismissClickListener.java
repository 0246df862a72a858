/*
 * Click handler that only closes the activity's photo dialog.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	private final EditPersonalDataActivity activity;

	DismissClickListener(EditPersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
	}
}

/*
 * Click handler that closes the photo dialog and then calls takePhoto with the request code given
 * at construction.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class DismissThenActionListener implements View.OnClickListener {
	private final EditPersonalDataActivity activity;
    private final int requestCode;

    DismissThenActionListener(EditPersonalDataActivity activity, int requestCode) {
		this.activity = activity;
        this.requestCode = requestCode;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before takePhoto so the dialog is not left showing behind whatever that call
		// opens.
		activity.photoDialog.dismiss();
		activity.takePhoto(requestCode);
	}
}

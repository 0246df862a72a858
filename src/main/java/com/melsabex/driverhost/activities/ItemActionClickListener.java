/*
 * Click handler that starts album picking with the stored request code plus 4 and then closes the
 * photo dialog.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener{

	private final EditPersonalDataActivity activity;
	private final int requestCode;

	ItemActionClickListener(EditPersonalDataActivity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(View v) {
        // For example, a request code of 1 passes 5 to pickFromAlbum.
        activity.pickFromAlbum(requestCode + 4);
        activity.photoDialog.dismiss();
	}
}

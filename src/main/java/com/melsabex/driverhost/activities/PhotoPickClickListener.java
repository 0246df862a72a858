/*
 * Click handler that asks EditPersonalDataActivity to request photo permissions with request code
 * 1024.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class PhotoPickClickListener implements View.OnClickListener{
	private final EditPersonalDataActivity activity;

	PhotoPickClickListener(EditPersonalDataActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        activity.requestPhotoPermissions(1024);
    }
}

package com.melsabex.driverhost.activities;

import android.view.View;

class DismissThenActionListener implements View.OnClickListener {
	private final EditPersonalDataActivity activity;
    private final int position;

    DismissThenActionListener(EditPersonalDataActivity activity, int position) {
		this.activity = activity;
        this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
		activity.takePhoto(position);
	}
}

package com.melsabex.driverhost.activities;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener{

	private final EditPersonalDataActivity activity;
	private final int position;

	ItemActionClickListener(EditPersonalDataActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        activity.pickFromAlbum(position + 4);
        activity.photoDialog.dismiss();
	}
}

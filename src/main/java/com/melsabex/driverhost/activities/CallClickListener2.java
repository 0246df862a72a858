package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the service hotline the authentication notice names.
 */
class CallClickListener2 implements View.OnClickListener {
	final AuthenticationActivity activity;

	CallClickListener2(AuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000")));
	}
}

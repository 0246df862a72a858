/*
 * Confirmation dialog that, when accepted, opens the system dialer prefilled with the stored phone
 * number, while cancelling does nothing.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melsabex.driverhost.custom.ConfirmDialog;

class DialPhoneDialog extends ConfirmDialog {
	final HotlineClickListener listener;
	final String phone;

	DialPhoneDialog(HotlineClickListener listener, Context context, String title, String message, String phone) {
		super(context, title, message);
		this.listener = listener;
		this.phone = phone;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {


		// Uses the DIAL action rather than CALL, so the dialer only shows the number and the user
		// still places the call, started from the host fragment.
		listener.fragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));


	}
}

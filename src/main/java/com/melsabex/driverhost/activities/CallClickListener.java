package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the phone number of the order's customer.
 */
class CallClickListener implements View.OnClickListener {
	final StartOrderCarActivity host;

	CallClickListener(StartOrderCarActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// orderType 1 is an order from the own list, 0 a grabbed quick order.
		String phone = host.orderType == 1 ? host.myOrder.getUserTel() : host.quickOrder.getUsertel();
		host.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}

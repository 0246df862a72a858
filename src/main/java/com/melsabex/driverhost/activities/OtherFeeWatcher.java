package com.melsabex.driverhost.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the bill total whenever the other fee field (fee3) changes.
 */
class OtherFeeWatcher implements TextWatcher {
	final OrderBillActivity activity;

	OtherFeeWatcher(OrderBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.calculateTotal();
	}
}

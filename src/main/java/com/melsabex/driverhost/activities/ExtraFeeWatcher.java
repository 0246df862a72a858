package com.melsabex.driverhost.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the bill total whenever the extra fee field (fee2) changes.
 */
class ExtraFeeWatcher implements TextWatcher {
	final OrderBillActivity activity;

	ExtraFeeWatcher(OrderBillActivity activity) {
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

/*
 * A text watcher that makes OrderBillActivity recompute the bill total after each edit;
 * ExtraFeeWatcher and OtherFeeWatcher reuse it unchanged.
 */
package com.melsabex.driverhost.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the bill total whenever the base fee field (fee1) changes.
 */
class BasicFeeWatcher implements TextWatcher {
	final OrderBillActivity activity;

	BasicFeeWatcher(OrderBillActivity activity) {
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
		// Runs after the Editable already holds the new text, so the total reads the updated
		// value.
		activity.calculateTotal();
	}
}

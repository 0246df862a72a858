package com.melsabex.driverhost.activities;

/**
 * Recomputes the bill total whenever the other fee field (fee3) changes.
 */
class OtherFeeWatcher extends BasicFeeWatcher {

	OtherFeeWatcher(OrderBillActivity activity) {
		super(activity);
	}
}

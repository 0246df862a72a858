package com.melsabex.driverhost.activities;

/**
 * Recomputes the bill total whenever the extra fee field (fee2) changes.
 */
class ExtraFeeWatcher extends BasicFeeWatcher {

	ExtraFeeWatcher(OrderBillActivity activity) {
		super(activity);
	}
}

/*
 * Click handler for the guide's skip button; it ends the guide through finishGuide, as the enter
 * button does.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class GuideSkipClickListener implements View.OnClickListener{

	private final GuideActivity activity;

	GuideSkipClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishGuide();
	}
}

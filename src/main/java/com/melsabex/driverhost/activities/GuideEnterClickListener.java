/*
 * Click handler for the guide's enter button; it ends the guide through finishGuide, the same call
 * the skip button makes.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class GuideEnterClickListener implements View.OnClickListener{

	private final GuideActivity activity;

	GuideEnterClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishGuide();
	}
}

/*
 * Page listener for the guide pager that switches between its two buttons. On the last page it
 * calls animateView with true for the experience button and false for the skip button. On any
 * other page it hides the experience button and shows skip at once.
 */
package com.melsabex.driverhost.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

	private final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
        // With three pages, position 2 takes this branch and positions 0 and 1 take the else
        // branch.
        if (position == activity.guidePages.size() - 1) {
            activity.animateView(activity.experienceButton, true);
            activity.animateView(activity.skipButton, false);
        } else {
            activity.experienceButton.setVisibility(View.GONE);
            activity.skipButton.setVisibility(View.VISIBLE);
        }
    }

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

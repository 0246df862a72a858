/*
 * Lights the banner indicator for the current page of NearestServiceActivity's ViewPager and
 * disables all the others.
 */
package com.melsabex.driverhost.activities;

import android.support.v4.view.ViewPager;

class NearestPageChangeListener implements ViewPager.OnPageChangeListener {
    final NearestServiceActivity activity;


    NearestPageChangeListener(NearestServiceActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public void onPageSelected(int position) {
        for (int index = 0; index < this.activity.indicatorViews.size(); ++index) {
            // The page position is taken modulo the banner count: with 3 banners, page 7 enables
            // indicator 1. While indicators exist, bannerUrls must be non-empty or the modulo
            // throws.
            if (position % this.activity.bannerUrls.size() == index) {
                this.activity.indicatorViews.get(index).setEnabled(true);
            } else {
                this.activity.indicatorViews.get(index).setEnabled(false);
            }
        }

    }

    public void onPageScrollStateChanged(int state) {
    }
}

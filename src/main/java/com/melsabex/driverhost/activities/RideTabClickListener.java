/*
 * Main page tab click handler: highlights mainPageTab and moves the ViewPager to page 1, the
 * position MainPageChangeListener maps to that tab.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class RideTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    RideTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.selectTab(this.activity.mainPageTab);
        this.activity.viewPager.setCurrentItem(1);
    }
}

/*
 * Order tab click handler: highlights the tab and moves the ViewPager to the position that
 * fragments.indexOf reports for myOrderTab.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class OrderTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    OrderTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.selectTab(this.activity.myOrderTab);
        this.activity.viewPager.setCurrentItem(activity.fragments.indexOf(this.activity.myOrderTab));
    }
}

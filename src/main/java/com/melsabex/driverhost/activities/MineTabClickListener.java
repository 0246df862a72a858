/*
 * Mine tab click handler: highlights the tab, then moves the ViewPager to page 2, which
 * MainPageChangeListener maps back to the same tab.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class MineTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MineTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.selectTab(this.activity.mineTab);
        this.activity.viewPager.setCurrentItem(2);
    }
}

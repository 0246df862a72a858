/*
 * Keeps MainActivity's highlighted tab and animated title in step with the swiped ViewPager page.
 */
package com.melsabex.driverhost.activities;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public void onPageSelected(int position) {
        // Page 0 is the order tab, 1 the main page tab and any other position the mine tab. These
        // match the page indices the tab click handlers set.
        this.activity.selectTab(position == 0 ? this.activity.myOrderTab : (position == 1 ? this.activity.mainPageTab : this.activity.mineTab));
        this.activity.animateTitleChange(position == 0 ? "我的订单" : (position == 1 ? "滴客用车" : "我的"));
    }

    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Keeps VehicleInfoActivity's tab headers in step with the pager. On each page change it colours
 * the selected tab, greys the rest, and slides the cursor image from the old tab to the new one.
 * It then records the new index in selectedTab.
 */
package com.melsabex.driverhost.activities;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.melsabex.driverhost.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final VehicleInfoActivity activity;

    TabPageChangeListener(VehicleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.tabViews.size(); i++) {
            if (position == i) {
                activity.tabViews.get(i).setTextColor(activity.getResources()
                        .getColor(R.color.fd8b13));
            } else {
                activity.tabViews.get(i).setTextColor(activity.getResources()
                        .getColor(R.color.gray72));
            }
        }

        // One tab step is the cursor width plus its offset on both sides. With width 100 and
        // offset 20, moving from tab 0 to tab 1 animates x from 0 to 140.
        int deltaX = activity.cursorWidth + 2 * activity.cursorOffset;
        int toX = deltaX * position;

        // The start position uses the previous selectedTab, so it has to be read before the next
        // line overwrites it.
        TranslateAnimation animation = new TranslateAnimation(activity.selectedTab * deltaX,
                toX, 0.0F, 0.0F);
        activity.selectedTab = position;
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(200);
        activity.cursorImage.startAnimation(animation);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

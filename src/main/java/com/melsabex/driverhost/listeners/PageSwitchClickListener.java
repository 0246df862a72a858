/*
 * Click listener bound at construction to one ViewPager page index; each click calls
 * setCurrentItem with that index, so several listeners can share one pager.
 */
package com.melsabex.driverhost.listeners;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PageSwitchClickListener implements View.OnClickListener {
    
    private final int position;
    private final ViewPager viewPager;
    
    public PageSwitchClickListener(int position,ViewPager viewPager) {
        this.position = position;
        this.viewPager = viewPager;
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem(position);
    }
}

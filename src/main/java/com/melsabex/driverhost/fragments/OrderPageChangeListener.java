/*
 * Keeps OrderFragment's highlighted tab in step with the pager by mapping each selected page to
 * its tab and passing it to selectTab.
 */
package com.melsabex.driverhost.fragments;

import android.support.v4.view.ViewPager;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderFragment fragment;

    OrderPageChangeListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 or 1 maps to tab3.
        fragment.selectTab(position == 0 ? fragment.tab1View : (position == 1 ? fragment.tab2View : fragment.tab3View));

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

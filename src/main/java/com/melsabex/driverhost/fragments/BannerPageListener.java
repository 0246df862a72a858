/*
 * Keeps the banner dots in step with the pager by enabling only the dot whose index matches the
 * selected page.
 */
package com.melsabex.driverhost.fragments;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment home;

    BannerPageListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //            监听到页面改变时设置页面的焦点位置
        for (int i = 0; i < home.indicators.size(); i++) {
            // Page positions run far past the list size, so position is folded with modulo: with 3
            // banners, page 301 lights dot 1. With no banners the indicator list is empty and this
            // line is never reached.
            if (position % home.bannerUrls.size() == i) {
                home.indicators.get(i).setEnabled(true);
            } else {
                home.indicators.get(i).setEnabled(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Home screen fragment: it binds four entry tiles to their screens and fetches banner images when
 * the network is up. The fetch goes through BannerCallback, which fills bannerUrls and then calls
 * initBannerPager and buildIndicators in that order. BannerPageListener later reads both
 * bannerUrls and indicators to light the dot for the current page. Both lists only ever grow, and
 * the delayed message to BannerHandler is queued before the fetch starts.
 */
package com.melsabex.driverhost.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.activities.IntelligentMonitoringActivity;
import com.melsabex.driverhost.activities.MyWalletActivity;
import com.melsabex.driverhost.activities.QuikeOrderActivity;
import com.melsabex.driverhost.adapter.BannerAdapter;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.BannerResp;
import com.melsabex.driverhost.component.BannerHandler;
import com.melsabex.driverhost.custom.MainLinearLayout;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.listeners.StartActivityClickListener;
import com.melsabex.driverhost.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseLazyFragment {

    private LinearLayout indicatorBox;
    public ViewPager viewPager;
    private MainLinearLayout first, second, third, fourth;
    List<String> bannerUrls = new ArrayList<>();
    List<ImageView> indicators = new ArrayList<>();
    /**
     * The handler receives the fragment wrapped in a WeakReference rather than as a direct
     * reference.
     */
    public BannerHandler handler
            = new BannerHandler(new WeakReference<>(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        bindViews(view);
        bindEntryClicks();
        // Queues message 1 for BannerHandler after 4000 ms; it is sent even when the banner fetch
        // below is skipped for lack of network.
        handler.sendEmptyMessageDelayed(1, 4000);
        loadBanners();
    }

    private void loadBanners() {
        // Without a network no request is made, so bannerUrls stays empty and neither the pager
        // adapter nor the dots are set up.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiService.getBanners(getActivity(), new BannerCallback(this, BannerResp.class, "请求主页轮播图"));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_homepage_fragment_layout;
    }


    final void initBannerPager() {
        // setCurrentItem runs before the page listener is attached, so the jump to the start page
        // does not pass through BannerPageListener; buildIndicators lights dot 0 itself. With 3
        // banners the start page is 300, and 300 % 3 is 0, matching that first dot.
        viewPager.setAdapter(new BannerAdapter(getActivity(), bannerUrls));
        //从一个较大的初始位置开始，这样开始的时候，左右都有值可以保证向左向右滚动
        viewPager.setCurrentItem(bannerUrls.size() * 100);
        //给ViewPager添加监听器,当页面滚动时改变指示器状态
        viewPager.setOnPageChangeListener(new BannerPageListener(this));
    }

    /**
     * 通过findViewById查找控件
     */
    private void bindViews(View view) {
        indicatorBox = (LinearLayout) view.findViewById(R.id.indicatorBox);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        first = (MainLinearLayout) view.findViewById(R.id.first);
        second = (MainLinearLayout) view.findViewById(R.id.second);
        third = (MainLinearLayout) view.findViewById(R.id.third);
        fourth = (MainLinearLayout) view.findViewById(R.id.fourth);
    }

    /**
     * The first three tiles each open a fixed activity from the hosting activity; the fourth opens
     * the more dialog through HomeMoreClickListener.
     */
    private void bindEntryClicks() {//快速接单
        first.setOnClickListener(new StartActivityClickListener(getActivity(), QuikeOrderActivity.class));

        second.setOnClickListener(new StartActivityClickListener(getActivity(), MyWalletActivity.class));

        third.setOnClickListener(new StartActivityClickListener(getActivity(), IntelligentMonitoringActivity.class));

        fourth.setOnClickListener(new HomeMoreClickListener(this));
    }

    /**
     * Adds one dot per banner URL, all sharing one params object sized 10 by 10 through
     * MiniCup.dp2Px with 5 on each side. Dots are recorded in indicators in the same order, so
     * index i matches banner i for BannerPageListener.
     */
    final void buildIndicators() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                MiniCup.dp2Px(getActivity(), 10),
                MiniCup.dp2Px(getActivity(), 10));
        params.setMargins(MiniCup.dp2Px(getActivity(), 5),
                0, MiniCup.dp2Px(getActivity(), 5), 0);
        for (int i = 0; i < bannerUrls.size(); i++) {
            //根据图片的数量添加相同数量的小圆点
            ImageView imageview = new ImageView(getActivity());
            //将小圆点设置为selector选择器,在这个背景选择器里面，通过判断使用哪一个drawable
            imageview.setBackgroundResource(R.drawable.indicator_selector);
            if (i == 0) {
                //选中高亮显示
                imageview.setEnabled(true);
            } else {
                //默认未选中的状态
                imageview.setEnabled(false);
            }
            indicators.add(imageview);
            //将imageview添加到Banner的指示器中
            indicatorBox.addView(imageview, params);
        }
    }


}

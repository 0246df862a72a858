/*
 * Order tab that hosts three child lists, in-progress, completed and cancelled, in a ViewPager
 * with matching tab labels. Tabs and pages stay in step both ways: a tab click moves the pager,
 * and OrderPageChangeListener calls selectTab for the new page. selectPage and selectPageByKey let
 * outside code switch pages and tell the chosen child to reload. The pages list fixes the index
 * order 0, 1, 2 that every switch and cast here relies on.
 */
package com.melsabex.driverhost.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.adapter.FragmentStateListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单 Fragment
 */
public class OrderFragment extends BaseLazyFragment {
    private TextView selectedTab;
    TextView tab1View;
    TextView tab2View;
    TextView tab3View;
    private ViewPager viewPager;
    private List<android.support.v4.app.Fragment> pages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        bindViews(view);
        bindTabClicks();
        setupPages();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Moves the pager to the highlighted tab without animation when the tab becomes visible;
        // any tab other than tab1 or tab2 maps to index 2.
        viewPager.setCurrentItem(selectedTab == tab1View ? 0 : (selectedTab == tab2View ? 1 : 2), false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_myorder_fragment_layout;

    }

    /**
     * 初始化子页面
     */
    private void setupPages() {

        pages = new ArrayList<>(3);
        InProgressOrderFragment inProgressOrderFragment = new InProgressOrderFragment();
        CompletedOrdersFragment completedOrdersFragment = new CompletedOrdersFragment();
        CancelledOrdersFragment cancelledOrdersFragment = new CancelledOrdersFragment();
        pages.add(inProgressOrderFragment);
        pages.add(completedOrdersFragment);
        pages.add(cancelledOrdersFragment);
        viewPager.setAdapter(new FragmentStateListAdapter(getChildFragmentManager(), pages));
        // The page-change listener is attached only below, so it is not told of this move and tab1
        // stays highlighted; onVisible then sets the pager back to index 0 to match.
        viewPager.setCurrentItem(1);
        // A limit of 2 with three pages keeps both other pages alive beside the current one, so
        // all three child fragments stay created while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));

    }

    private void bindTabClicks() {
        tab1View.setOnClickListener(new OrderFragment.TabClickListener(tab1View));
        tab2View.setOnClickListener(new OrderFragment.TabClickListener(tab2View));
        tab3View.setOnClickListener(new OrderFragment.TabClickListener(tab3View));
    }

    private void bindViews(View view) {
        tab1View = (TextView) view.findViewById(R.id.tab1);
        // tab1 is highlighted before the other tabs are found, which makes it the initial
        // selectedTab.
        selectTab(tab1View);
        tab2View = (TextView) view.findViewById(R.id.tab2);
        tab3View = (TextView) view.findViewById(R.id.tab3);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
    }

    void selectTab(TextView view) {
        // Selecting the current tab again does nothing; otherwise the new tab is highlighted and
        // the previous one cleared, so one tab stays selected.
        if (view != selectedTab) {
            view.setSelected(true);
            if (selectedTab != null) {
                selectedTab.setSelected(false);
            }
            this.selectedTab = view;
        }
    }

    /**
     * 选择页
     */
    public void selectPage(int position, boolean needSetItem) {

        // Positions outside 0 to 2 do nothing, and with needSetItem false the pager stays put and
        // only the child reloads, each through its own reload method.
        if (position == 0) {
            if (needSetItem) {
                this.viewPager.setCurrentItem(0);
            }
            // The cast relies on setupPages adding the in-progress page first; reordering pages
            // would break these casts.
            InProgressOrderFragment fragment = (InProgressOrderFragment) pages.get(0);
            fragment.refreshOrders();
        } else if (position == 1) {
            if (needSetItem) {
                this.viewPager.setCurrentItem(1);
            }
            CompletedOrdersFragment fragment = (CompletedOrdersFragment) pages.get(1);
            fragment.resetAndLoad();
        } else if (position == 2) {
            if (needSetItem) {
                this.viewPager.setCurrentItem(2);
            }
            CancelledOrdersFragment fragment = (CancelledOrdersFragment) pages.get(2);
            fragment.reload();
        }

    }

    /**
     * 根据目标键选择页
     */
    public void selectPageByKey(String key, boolean needSetItem) {

        // Only key "0/1" is handled: it refreshes the in-progress list and sets firstLoad on the
        // completed page instead of reloading it now, and any other key does nothing.
        if (key.equals("0/1")) {
            if (needSetItem) {
                this.viewPager.setCurrentItem(0);
            }
            ((InProgressOrderFragment) pages.get(0)).refreshOrders();
            ((CompletedOrdersFragment) pages.get(1)).firstLoad = true;
        }
    }

    // 选项卡点击监听
    private class TabClickListener implements View.OnClickListener {
        private TextView tab;

        public TabClickListener(TextView tab) {
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {

            // Maps by view id rather than the stored tab, and the pager's page-change listener
            // then updates the highlight.
            viewPager.setCurrentItem(v.getId() == R.id.tab1 ? 0 : (v.getId() == R.id.tab2 ? 1 : 2));

        }
    }

}

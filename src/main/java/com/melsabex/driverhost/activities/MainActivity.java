/*
 * Main shell of the app. A ViewPager holds three fragments in the order orders, home, mine and
 * starts on home. Three tab TextViews and the pager's page changes are handled by listener classes
 * that receive this activity, while selectTab keeps exactly one tab selected. A receiver for
 * BROADCAST_UPDATA_ORDER_DATA is registered in onCreate and unregistered in onDestroy, and message
 * 72 goes to the handler once at startup. Pressing back twice within one second exits the app.
 */
package com.melsabex.driverhost.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.Toast;

import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.adapter.FragmentStateListAdapter;
import com.melsabex.driverhost.fragments.HomeFragment;
import com.melsabex.driverhost.fragments.MineFragment;
import com.melsabex.driverhost.fragments.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends TitleBarActivity {

    ViewPager viewPager;

    TextView
            myOrderTab,
            mainPageTab,
            mineTab;


    private TextView selectedTab = null;
    List<Fragment> fragments = new ArrayList<>();
    private long lastBackPressTime;
    private BroadcastReceiver orderReceiver;
    private Handler handler = new JPushAliasHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        setListeners();
        // The home tab is selected before the pager opens on index 1, so the highlighted tab
        // matches the first page shown.
        selectTab(mainPageTab);
        setupPages();
        registerOrderReceiver();
        handler.sendEmptyMessage(72);
    }

    private void registerOrderReceiver() {
        orderReceiver = new MainJumpReceiver(this);
        registerReceiver(orderReceiver, new IntentFilter("BROADCAST_UPDATA_ORDER_DATA"));
    }

    private void setupPages() {
        OrderFragment orderFragment = new OrderFragment();
        HomeFragment homeFragment = new HomeFragment();
        MineFragment mineFragment = new MineFragment();
        fragments.add(orderFragment);
        fragments.add(homeFragment);
        fragments.add(mineFragment);
        viewPager.setAdapter(new FragmentStateListAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(1);
        // With three pages, a limit of 2 keeps every fragment alive. From the middle page one
        // neighbour sits on each side, and from an end page the other two are both within reach.
        viewPager.setOffscreenPageLimit(2);
    }

    private void setListeners() {
        myOrderTab.setOnClickListener(new OrderTabClickListener(this));
        mainPageTab.setOnClickListener(new RideTabClickListener(this));
        mineTab.setOnClickListener(new MineTabClickListener(this));
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    /**
     * Selecting the tab that is already selected does nothing. Otherwise the new tab is selected
     * first and the old one cleared, and on the first call selectedTab is null, so the old-tab
     * step is skipped.
     */
    void selectTab(TextView imageTextView) {
        if (imageTextView != selectedTab) {
            imageTextView.setSelected(true);
            if (selectedTab != null)
                selectedTab.setSelected(false);
            selectedTab = imageTextView;
        }
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        myOrderTab = (TextView) findViewById(R.id.myOrder);
        mainPageTab = (TextView) findViewById(R.id.mainPage);
        mineTab = (TextView) findViewById(R.id.mine);
    }

    @Override
    public String getTitleText() {
        return "畅途出行";
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // lastBackPressTime starts at 0, so the first press always shows the toast. A second press
        // 800 ms later exits the app, while one 1200 ms later shows the toast again and resets the
        // reference time.
        if (now - lastBackPressTime < 1000) {
            MyApplication.exitApp();
        } else {
            lastBackPressTime = now;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is always registered in onCreate, so it is unregistered here without a null
        // check.
        unregisterReceiver(orderReceiver);
    }
}

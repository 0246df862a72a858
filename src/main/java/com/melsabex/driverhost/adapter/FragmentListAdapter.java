/*
 * Feeds a list of fragments to a pager through FragmentStatePagerAdapter, which builds pages by
 * calling getItem and may destroy off-screen fragments while keeping their saved state. The page
 * count is the list size, and a position indexes the list directly.
 */
package com.melsabex.driverhost.adapter;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments) {
        super(supportFragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

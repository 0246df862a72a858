package com.melsabex.driverhost.adapter;

import android.support.v4.b.ag;
import android.support.v4.b.q;
import android.support.v4.b.y;

import java.util.List;

/**
 * Keeps the caller's list itself, so later changes to that list show through here.
 */
public class FragmentListAdapter extends ag {
    private final List<q> fragments;

    public FragmentListAdapter(y supportFragmentManager, List<q> fragments) {
        super(supportFragmentManager);
        this.fragments = fragments;
    }

    @Override
    public q a(int position) {
        // Position must be from 0 to size - 1, or get throws.
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }
}

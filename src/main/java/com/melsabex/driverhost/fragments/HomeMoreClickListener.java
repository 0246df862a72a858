/*
 * More tile handler: each tap builds a new HomeMoreDialog from the hosting activity, passing true
 * as isFromClick.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class HomeMoreClickListener implements View.OnClickListener {
    final HomeFragment home;

    HomeMoreClickListener(HomeFragment homeFragment) {
        this.home = homeFragment;
    }

    @Override
    public void onClick(View v) {
        new HomeMoreDialog(this, home.getActivity(), true);
    }
}

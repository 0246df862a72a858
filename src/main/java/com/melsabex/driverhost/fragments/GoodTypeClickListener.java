/*
 * Opens GoodTypeActivity for a result under request code 9999;
 * VehicleInfoFragment2.onActivityResult reads the chosen model from its data extra and fills the
 * category row.
 */
package com.melsabex.driverhost.fragments;

import android.content.Intent;
import android.view.View;

import com.melsabex.driverhost.activities.GoodTypeActivity;

class GoodTypeClickListener implements View.OnClickListener {

    final VehicleInfoFragment2 fragment;

    GoodTypeClickListener(VehicleInfoFragment2 context) {
        this.fragment = context;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), GoodTypeActivity.class);
        fragment.startActivityForResult(intent, 9999);
    }
}

/*
 * Opens the car-brand picker when the category row is tapped, passing extra "type" = 1.
 */
package com.melsabex.driverhost.fragments;

import android.content.Intent;
import android.view.View;

import com.melsabex.driverhost.activities.CarBrandActivity;

class CarBrandClickListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;

    CarBrandClickListener(VehicleInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CarBrandActivity.class);
        intent.putExtra("type", 1);
        // This is a plain startActivity, so no result reaches onActivityResult. setCarCategory is
        // the fragment's entry for showing a chosen category.
        fragment.startActivity(intent);
    }
}

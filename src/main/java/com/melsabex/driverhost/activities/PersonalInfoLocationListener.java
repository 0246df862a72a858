/*
 * Receives location fixes from the Baidu location SDK and copies province, city and district into
 * the personal info activity as defaults, but only while the activity is still usable and the user
 * has not yet picked a city.
 */
package com.melsabex.driverhost.activities;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melsabex.driverhost.globle.MiniCup;

class PersonalInfoLocationListener implements BDLocationListener {
    final PersonalInfoActivity activity;

    PersonalInfoLocationListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Once citySelected is set, later fixes leave the stored address untouched.
        if (MiniCup.checkActivityState(this.activity) && location != null && !this.activity.citySelected) {
            this.activity.province = location.getProvince();
            this.activity.city = location.getCity();
            this.activity.district = location.getDistrict();
            // Logs the three parts joined with no separators; any null part prints as "null".
            Log.e("TAG", this.activity.province + this.activity.city + this.activity.district);
        }
    }
}

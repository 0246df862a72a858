package com.melsabex.driverhost.activities;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melsabex.driverhost.globle.MiniCup;

/**
 * Fills the activity's province, city and district from a location fix, but only while no address
 * has been marked ready.
 */
class PersonalInfoLocationListener implements BDLocationListener {
    final PersonalInfoActivity activity;

    PersonalInfoLocationListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation bDLocation) {
        // Once addressReady is set, later fixes leave the stored address untouched.
        if (MiniCup.checkActivityState(this.activity) && bDLocation != null && !this.activity.addressReady) {
            this.activity.province = bDLocation.getProvince();
            this.activity.city = bDLocation.getCity();
            this.activity.district = bDLocation.getDistrict();
            Log.e("TAG", this.activity.province + this.activity.city + this.activity.district);
        }
    }
}

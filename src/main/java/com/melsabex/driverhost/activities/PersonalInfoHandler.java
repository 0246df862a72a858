/*
 * Runs the personal-info submission as a chain of handler messages on PersonalInfoActivity.
 * Geocoding sets latLng, photo upload and the profile request follow, and success moves on to the
 * vehicle info screen. Steps share state through the activity's fields geocoded, latLng,
 * uploadedPaths and uploadDialog, so message order matters. The 4007 and 4009 cases are gates that
 * proceed only while geocoded is true.
 */
package com.melsabex.driverhost.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.request.UserInfo;
import com.melsabex.driverhost.bean.response.UserInfoResp;
import com.melsabex.driverhost.globle.MiniCup;

class PersonalInfoHandler extends Handler {
    final PersonalInfoActivity activity;

    PersonalInfoHandler(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 4003:
                GeoCodeResult geoCodeResult = (GeoCodeResult) message.obj;
                // geocoded marks latLng as valid. The 4007, 4009 and 4008 steps rely on it.
                this.activity.geocoded = true;
                this.activity.latLng = geoCodeResult.getLocation();
                // A geocode that arrives while the upload dialog is showing continues straight
                // into uploadPhotos.
                if (this.activity.uploadDialog != null && this.activity.uploadDialog.isShowing()) {
                    this.activity.uploadPhotos();
                }
                break;
            case 4004:
                if (this.activity.uploadDialog != null) {
                    this.activity.uploadDialog.dismiss();
                }
                // The is_userinfo_ok preference is saved before leaving, and finish removes this
                // screen once VehicleInfoActivity is started.
                MyApplication.getInstance().saveBoolean("is_userinfo_ok", true);
                MiniCup.startActivity(this.activity, VehicleInfoActivity.class);
                this.activity.finish();
                break;
            case 4006:
                // Clearing geocoded closes the 4007 and 4009 gates until a later lookup succeeds.
                this.activity.geocoded = false;
                if (this.activity.uploadDialog != null && this.activity.uploadDialog.isShowing()) {
                    this.activity.uploadDialog.dismiss();
                }
                Toast.makeText(this.activity, "请输入详细地址", Toast.LENGTH_SHORT).show();
                break;
            case 4007:
                if (this.activity.geocoded) {
                    // The 4008 step is reached by posting to resultHandler again rather than by a
                    // direct call.
                    this.activity.resultHandler.sendEmptyMessage(4008);
                }
                break;
            case 4008:
                UserInfo userInfo = new UserInfo();
                // An absent user_id preference sends an empty UserId.
                userInfo.UserId = MyApplication.getInstance().getPrefs().getString("user_id", "");
               userInfo.UserType="1";
                userInfo.UserName = this.activity.nameInput.getText().toString();
                userInfo.CityId = this.activity.cityId;
                userInfo.CardNum = this.activity.idNumInput.getText().toString();
                userInfo.DriveYead = this.activity.ageInput.getText().toString();
                // uploadedPaths must hold at least four entries, copied by index into CardZ,
                // CardF, HoldCard and DriveBook.
                userInfo.CardZ = this.activity.uploadedPaths[0];
                userInfo.CardF = this.activity.uploadedPaths[1];
                userInfo.HoldCard = this.activity.uploadedPaths[2];
                userInfo.DriveBook = this.activity.uploadedPaths[3];
                userInfo.Driveraddress = this.activity.addressInput.getText().toString();
                // latLng must already be set here, which the geocoded gate ensures on the 4007
                // route. Concatenation with "" turns each double into a string.
                userInfo.DriverLat = "" + this.activity.latLng.latitude;
                userInfo.DriverLng = "" + this.activity.latLng.longitude;
                // UserInfoUploadCallback posts 4004 back to this handler on success.
                ApiService.updateUserInfo(this.activity, userInfo, new UserInfoUploadCallback(this, UserInfoResp.class, "上传个人信息"));
                break;
            case 4009:
                if (this.activity.geocoded) {
                    this.activity.uploadPhotos();
                }
        }

    }
}

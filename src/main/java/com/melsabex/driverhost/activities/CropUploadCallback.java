/*
 * Ends the avatar flow after upload. Success dismisses loading, sets RESULT_OK and closes
 * CropActivity. Failure dismisses loading and shows an upload-failed toast, leaving the user on
 * the same screen to retry.
 */
package com.melsabex.driverhost.activities;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.bean.response.PersonalDataResp;
import com.melsabex.driverhost.api.ResponseHandler;

class CropUploadCallback extends ResponseHandler<PersonalDataResp> {

    final CropActivity.AvatarUploadTask owner;

    CropUploadCallback(CropActivity.AvatarUploadTask owner, Class<PersonalDataResp> c, String errorMsg) {
        super(c, errorMsg);
        this.owner = owner;
    }

    @Override
    public void onSuccess(PersonalDataResp response) {
        owner.activity.dismissLoading();
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        owner.activity.dismissLoading();
        Toast.makeText(owner.activity, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
    }
}

package com.melsabex.driverhost.activities;

import com.a.a.w;
import com.d.a.ab;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.PersonalDataResp;
import com.melsabex.driverhost.globle.UrlConstants;

class HeadImageCallback extends ResponseHandler<PersonalDataResp> {
    HeadImageCallback(EditPersonalDataActivity activity, Class<PersonalDataResp> tClass, String tag) {
        super(tClass, tag);
        this.activity = activity;
    }

    private final EditPersonalDataActivity activity;

    @Override
    public void onSuccess(PersonalDataResp result) {
        if (result != null && result.getError() == 1) {
            ab.a(activity).a(UrlConstants.getImageBaseUrl() + result.getHeadImg())
                    .b(R.mipmap.icon_head).a(R.mipmap.icon_head).a(activity.icon);
        }
    }

    @Override
    public void onError(w error) {

    }
}

/*
 * When a personal-data response has error equal to 1, builds the head image URL from the image
 * base URL and the returned path and loads it into the activity's icon view, with the head icon as
 * placeholder and error image. Failed replies and network errors leave the icon unchanged.
 */
package com.melsabex.driverhost.activities;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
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
            // The path is appended directly to the base URL, so any separating slash has to come
            // from one of the two strings.
            Picasso.with(activity).load(UrlConstants.getImageBaseUrl() + result.getHeadImg())
                    .error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(activity.icon);
        }
    }

    @Override
    public void onError(VolleyError error) {

    }
}

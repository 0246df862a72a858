/*
 * Parses the cloud check item list. Each JSON object in the array is converted by Gson into a
 * YunTijianResp and appended to the activity's checkItems. showItems then refreshes the view once,
 * after the loop.
 */
package com.melsabex.driverhost.activities;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.bean.response.YunTijianResp;
import com.melsabex.driverhost.api.ResponseHandler;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

class CloadCheckCallback extends ResponseHandler<JSONArray> {

    final CloadCheckActivity activity;

    CloadCheckCallback(CloadCheckActivity act, Class<JSONArray> modelClass, String errorMsg) {
        super(modelClass, errorMsg);
        activity = act;
    }

    @Override
    public void onSuccess(JSONArray response) {
        // A null array skips both parsing and showItems.
        if (response != null) {
            Gson gson = new Gson();
            for (int i = 0; i < response.length(); i++) {
                try {
                    YunTijianResp bean = gson.fromJson(response.getJSONObject(i).toString(), YunTijianResp.class);
                    // Items are appended to whatever checkItems already holds, not put in place of
                    // it.
                    activity.checkItems.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.showItems();
        }
    }

    @Override
    public void onError(VolleyError error) {

    }
}

/*
 * Handles the server reply to a feedback submission sent by FeedbackSubmitClickListener. It shows
 * a thank-you toast when error equals 1, and a retry toast for any other reply or a network error.
 * Every path then hides the loading indicator the listener showed.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.FeedBackResp;

class FeedbackCallback extends ResponseHandler<FeedBackResp> {
    final FeedbackSubmitClickListener clickListener;

    FeedbackCallback(FeedbackSubmitClickListener clickListener, Class<FeedBackResp> tClass, String tag) {
        super(tClass, tag);
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(FeedBackResp result) {
        if (result != null && result.getError() == 1) {
            Toast.makeText(clickListener.activity, "感谢您的宝贵意见，我们会尽快处理^0^", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(clickListener.activity, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
        }
        // Placed after the branch so loading is hidden whichever toast was shown, matching the
        // showLoading call in the click listener.
        clickListener.activity.dismissLoading();
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(clickListener.activity, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
        clickListener.activity.dismissLoading();
    }
}

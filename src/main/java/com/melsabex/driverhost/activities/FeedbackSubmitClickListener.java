/*
 * Submit handler for the feedback screen. It hides the keyboard first, and when the network is
 * available and the text is not empty, it shows a loading indicator and sends the content through
 * ApiService. A FeedbackCallback receives the reply and hides the indicator again.
 */
package com.melsabex.driverhost.activities;

import android.view.View;
import android.widget.Toast;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.FeedBackResp;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.KeyboardUtils;
import com.melsabex.driverhost.util.NetworkUtils;

class FeedbackSubmitClickListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity, activity.contentEdit);
        // With no network no request is sent; only the keyboard has been hidden.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String content = activity.contentEdit.getText().toString();
            if (EmptyChecker.isEmpty2(content)) {
                Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // showLoading has to come before the request because FeedbackCallback dismisses it
                // on every outcome.
                activity.showLoading("正在提交");
                ApiService.submitFeedback(activity,
                        content,
                        new FeedbackCallback(this, FeedBackResp.class, "意见反馈"));
            }
        }
    }
}

/*
 * Shows the feedback screen: a text box plus a confirm button whose FeedbackSubmitClickListener
 * receives this activity. contentEdit has package visibility, while confirmButton is private.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.listeners.BackClickListener;

public class FeedbackActivity extends TitleBarActivity {

    EditText contentEdit;

    private TextView confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        bindViews();
        confirmButton.setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    private void bindViews() {
        contentEdit = (EditText) findViewById(R.id.content);
        confirmButton = (TextView) findViewById(R.id.confirm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator still on screen so it does not outlive the activity.
        dismissLoading();
    }

    @Override
    public String getTitleText() {
        return "意见反馈";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }
}

/*
 * Lets the user pick a reason for cancelling an order and submit it. The order id and list
 * position come from intent extras and sit in package-visible fields next to getSelectedReason.
 * The submit view's click listener receives this activity to use these values.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.listeners.BackClickListener;

public class CancelReasonActivity extends ToolbarActivity {

    /**
     * Defaults to 0 when the "position" extra is absent.
     */
    int position;
    private RadioGroup reasonGroup;
    private TextView submitView;

    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_reason);

        findViews();

        readExtras();

        bindClicks();
    }

    private void readExtras() {
        Intent intent = getIntent();
        // Null when the "orderid" extra is absent.
        orderId = intent.getStringExtra("orderid");
        position = intent.getIntExtra("position", 0);
    }

    private void bindClicks() {
        submitView.setOnClickListener(new CancelReasonClickListener(this));
    }

    /**
     * Maps the checked radio button to its reason code; only codes 0, 1, 3, 4, 5, 7 and 8 have
     * buttons, and when nothing is checked the id is -1, so result keeps its initial value.
     */
    final String getSelectedReason() {
        String result = "";

        int id = reasonGroup.getCheckedRadioButtonId();
        switch (id) {
            case R.id.reason0:
                result = "0";
                break;
            case R.id.reason1:
                result = "1";
                break;
            case R.id.reason3:
                result = "3";
                break;
            case R.id.reason4:
                result = "4";
                break;
            case R.id.reason5:
                result = "5";
                break;
            case R.id.reason7:
                result = "7";
                break;
            case R.id.reason8:
                result = "8";
                break;
        }

        return result;
    }

    private void findViews() {
        reasonGroup = (RadioGroup) findViewById(R.id.radioGroup);
        submitView = (TextView) findViewById(R.id.submit);
    }

    @Override
    public String getToolbarTitle() {
        return "取消订单";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }
}

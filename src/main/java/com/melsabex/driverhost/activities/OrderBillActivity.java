package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.FormatUtils;

public class OrderBillActivity extends ToolbarActivity {
    private TextView totalFeeText;
    private TextView confirmButton;
    private EditText fee1Input;
    EditText fee2Input;
    EditText fee3Input;
    private TextView titleText1;
    TextView titleText2;
    TextView titleText3;
    /*基础费*/String commission;
    /**
     * Holds the intent extra "orderid".
     */
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_bill);
        bindViews();
        loadIntentData();
        bindTextWatchers();
    }

    private void bindTextWatchers() {
        fee1Input.addTextChangedListener(new BasicFeeWatcher(this));
        fee2Input.addTextChangedListener(new ExtraFeeWatcher(this));
        fee3Input.addTextChangedListener(new OtherFeeWatcher(this));
        confirmButton.setOnClickListener(new FeeConfirmClickListener(this));
    }

    /**
     * An empty field counts as 0, and every field must otherwise hold text that Float.parseFloat
     * accepts. Example: "12.5", "" and "3" sum to 15.5, and the string "15.5" is passed to
     * formatTwoDecimals for display.
     */
    final void calculateTotal() {
        String fee1Str = fee1Input.getText().toString();
        float fee1 = Float.parseFloat(EmptyChecker.isEmpty2(fee1Str) ? "0" : fee1Str);
        String fee2Str = fee2Input.getText().toString();
        float fee2 = Float.parseFloat(EmptyChecker.isEmpty2(fee2Str) ? "0" : fee2Str);
        String fee3Str = fee3Input.getText().toString();
        float fee3 = Float.parseFloat(EmptyChecker.isEmpty2(fee3Str) ? "0" : fee3Str);
        float totalFee = fee1 + fee2 + fee3;
        totalFeeText.setText(FormatUtils.formatTwoDecimals(totalFee + ""));
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            commission = intent.getStringExtra("basicMoney");
            orderId = intent.getStringExtra("orderid");
            // Both the fee field and the total get the same formatted basic fee, so the total
            // matches the bill before any extra fee is typed.
            fee1Input.setText(FormatUtils.formatTwoDecimals(commission + ""));
            totalFeeText.setText(FormatUtils.formatTwoDecimals(commission + ""));
        }
    }

    private void bindViews() {
        totalFeeText = (TextView) findViewById(R.id.totalFee);
        fee1Input = (EditText) findViewById(R.id.fee1);
        // Disabled so the basic fee can be set only from the intent and not edited by the user.
        fee1Input.setEnabled(false);
        fee2Input = (EditText) findViewById(R.id.fee2);
        fee3Input = (EditText) findViewById(R.id.fee3);
        titleText1 = (TextView) findViewById(R.id.title1);
        titleText2 = (TextView) findViewById(R.id.title2);
        titleText3 = (TextView) findViewById(R.id.title3);
        confirmButton = (TextView) findViewById(R.id.confirm);
    }

    @Override
    public String getToolbarTitle() {
        return "确认帐单";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }
}

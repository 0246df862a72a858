/*
 * Shows the form for recovering the payment password. It binds name, bank id, identity and phone
 * fields, an agreement checkbox and a next button. The only behaviour wired here is
 * OpenVerificationCodeClickListener on the next button. The fields and checkbox are bound but
 * never read in this class.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.listeners.BackClickListener;

public class FindPayPwdActivity extends TitleBarActivity {

    private EditText
            nameEdit,
            bankIdEdit,
            identityEdit,
            phoneEdit;

    private CheckBox
            agreementBox;

    private TextView
            nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pay_pwd);
        bindViews();
        setListeners();

    }

    /**
     * Only the next button gets a listener here. Any check of the agreement box or the fields has
     * to happen inside OpenVerificationCodeClickListener.
     */
    private void setListeners() {
        nextButton.setOnClickListener(new OpenVerificationCodeClickListener(this));
    }

    private void bindViews() {
        nameEdit = (EditText) findViewById(R.id.name);
        bankIdEdit = (EditText) findViewById(R.id.bankId);
        identityEdit = (EditText) findViewById(R.id.identity);
        phoneEdit = (EditText) findViewById(R.id.phone);
        agreementBox = (CheckBox) findViewById(R.id.checkbox);
        nextButton = (TextView) findViewById(R.id.next);
    }

    @Override
    public String getTitleText() {
        return "找回支付密码";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }
}

/*
 * Asks the user for an SMS verification code. It binds the code field, a get-code button and a
 * next button. Only the next button is wired, to OpenWalletClickListener, and the get-code button
 * gets no listener here.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.listeners.BackClickListener;

public class GetVCode extends TitleBarActivity {

    private EditText vCodeEdit;

    private TextView
            getVCodeButton,
            nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_vcode2);
        bindViews();
        setListeners();
    }

    private void setListeners() {
        nextButton.setOnClickListener(new OpenWalletClickListener(this));
    }

    private void bindViews() {
        vCodeEdit = (EditText) findViewById(R.id.vCode);
        getVCodeButton = (TextView) findViewById(R.id.getVCode);
        nextButton = (TextView) findViewById(R.id.next);
    }

    @Override
    public String getTitleText() {
        return "输入短信验证码";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }
}

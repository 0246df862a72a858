/*
 * Changes the payment password using one GridPasswordView for every entry. PayPwdStepClickListener
 * on the next button and PayPwdInputListener on the password view both receive this activity. The
 * package-visible fields (oldPassword, newPassword, confirmPassword, thirdInput, mode and
 * noticeText) are state they can reach.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.jungly.gridpasswordview.GridPasswordView;

public class FixPayPwdActivity extends TitleBarActivity {

    GridPasswordView pwdView;

    TextView nextButton;
    TextView noticeText;

    String oldPassword;
    String newPassword;
    String confirmPassword, thirdInput;

    /**
     * The flow starts on its first step with no input, and mode starts as "OLD". Nothing in this
     * class changes these values afterwards.
     */
    private boolean isFirstStep = true;
    private String currentInput = "";
    String mode = "OLD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_pay_pwd);
        bindViews();
        setListeners();
    }


    private void setListeners() {
        nextButton.setOnClickListener(new PayPwdStepClickListener(this));
        pwdView.setOnPasswordChangedListener(new PayPwdInputListener(this));
    }

    private void bindViews() {
        pwdView = (GridPasswordView) findViewById(R.id.pswView);
        nextButton = (TextView) findViewById(R.id.next);
        noticeText = (TextView) findViewById(R.id.notice);
    }

    @Override
    public String getTitleText() {
        return "修改支付密码";
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

}

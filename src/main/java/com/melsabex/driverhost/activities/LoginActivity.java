/*
 * Handles login by phone and code. onCreate registers an SmsReceiver for incoming SMS at the
 * highest priority, and setVCode writes a code into the password field. doLogin shows a
 * LoadingDialog and sends both fields to ApiService.login with a LoginCallback. saveUserInfo
 * persists the results from loginResp, so loginResp must be set before it is called.
 * setVCodeEnabled(false) and resetVCodeButton switch the code button between a grey disabled state
 * and its normal state.
 */
package com.melsabex.driverhost.activities;

import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.LoginResp;
import com.melsabex.driverhost.component.SmsReceiver;
import com.melsabex.driverhost.custom.LoadingDialog;

public class LoginActivity extends TitleBarActivity {

    private LinearLayout
            titleLayout,
            titleBar;

    private TextView titleView;

    EditText
            usernameEdit,
            passwordEdit;

    TextView
            vCodeButton;

    private TextView loginButton;

    private SmsReceiver smsReceiver;

    LoadingDialog loginDialog;

    LoginResp loginResp;

    String phoneNumber;

    /**
     * resetVCodeButton restores this to 60. It is not decremented anywhere in this class.
     */
    short countdown = 60;

    boolean countdownRunning = false;

    /**
     * Tied to this activity. setVCodeEnabled(false) sends it message 1001.
     */
    Handler countdownHandler = new LoginHandler(this);

    String verifyCode = "";
    String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindViews();
        setListeners();
        registerSmsReceiver();
    }

    private void registerSmsReceiver() {
        smsReceiver = new SmsReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE puts this receiver first among the ordered receivers of the SMS
        // broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, intentFilter);
    }

    private void setListeners() {
        loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        vCodeButton.setOnClickListener(new SendCodeClickListener(this));
    }

    final void doLogin() {
        loginDialog = new LoadingDialog(LoginActivity.this, "正在登录", false);
        // The username and password are read from the fields at the moment of the call.
        ApiService.login(this, usernameEdit.getText().toString(), passwordEdit.getText().toString(),
                new LoginCallback(LoginActivity.this, LoginResp.class, "登录"));
    }

    /**
     * loginResp must be non-null. The username is taken from the field's current text, not from
     * the response.
     */
    final void saveUserInfo() {
        MyApplication.getInstance().saveString("user_id", loginResp.getUserId());
        MyApplication.getInstance().saveString("username", usernameEdit.getText().toString());
        MyApplication.getInstance().saveBoolean("is_login", true);
        MyApplication.getInstance().saveString("authentication", loginResp.getAuthentication());
    }

    void setVCodeEnabled(boolean enabled) {
        // Only false has an effect here. Re-enabling the button is done by resetVCodeButton.
        if (!enabled) {
            vCodeButton.setClickable(false);
            countdownRunning = false;
            // The button background must be a GradientDrawable, or this cast throws. The same
            // holds in resetVCodeButton.
            GradientDrawable gradientDrawable = (GradientDrawable) vCodeButton.getBackground();
            gradientDrawable.setColor(getResources().getColor(R.color.gray9));
            countdownHandler.sendEmptyMessage(1001);
        }
    }

    final void resetVCodeButton() {
        vCodeButton.setText(getResources().getText(R.string.getMessage));
        vCodeButton.setClickable(true);
        countdown = 60;
        countdownRunning = true;
        GradientDrawable gradientDrawable = (GradientDrawable) vCodeButton.getBackground();
        gradientDrawable.setColor(getResources().getColor(R.color.fea314));
    }

    void bindViews() {
        titleLayout = (LinearLayout) findViewById(R.id.title_relative_layout);
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
        titleView = (TextView) findViewById(R.id.title);
        usernameEdit = (EditText) findViewById(R.id.username);
        passwordEdit = (EditText) findViewById(R.id.password);
        vCodeButton = (TextView) findViewById(R.id.getVCode);
        loginButton = (TextView) findViewById(R.id.login);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Always unregistered here, matching the unconditional registration in onCreate.
        unregisterReceiver(smsReceiver);
    }

    @Override
    public String getTitleText() {
        return "登录";
    }

    /**
     * The code goes into passwordEdit, so it is the value doLogin sends as the password.
     */
    public void setVCode(String code) {
        this.passwordEdit.setText(code);
    }
}

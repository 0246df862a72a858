/*
 * Screen for setting a payment password. It binds the account, verification code, name, identity
 * and two password fields from its layout, and it listens for incoming SMS broadcasts through an
 * SmsReceiver for as long as it exists. The receiver is registered in onCreate after the views are
 * bound and unregistered in onDestroy, so the two calls must stay paired. fillVerifyCode is the
 * public entry that writes a code into the verification field, and it relies on initViews having
 * already run.
 */
package com.melsabex.driverhost.activities;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.component.SmsReceiver;
import com.melsabex.driverhost.listeners.BackClickListener;

/**
 * 设置支付密码页面
 */
public class SetPayPwdActivity extends ToolbarActivity {
	private TextView rightTextView;
	private TextView accountView;
	private EditText verifyCodeInput;
	private TextView getVerifyCodeButton;
	private EditText nameInput;
	private EditText identityInput;
	private EditText passwordInput;
	private EditText rePasswordInput;
	private TextView confirmButton;
	private SmsReceiver smsReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pay_pwd);
		initViews();
		registerSmsReceiver();
	}

	private void registerSmsReceiver() {
		smsReceiver = new SmsReceiver();

		// Registered for the system SMS-received action. onDestroy unregisters this same instance,
		// so the field must still hold it then.
		registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}

	private void initViews() {
		rightTextView = (TextView) findViewById(R.id.rightText);
		accountView = (TextView) findViewById(R.id.account);
		verifyCodeInput = (EditText) findViewById(R.id.vCode);
		getVerifyCodeButton = (TextView) findViewById(R.id.getVCode);
		nameInput = (EditText) findViewById(R.id.name);
		identityInput = (EditText) findViewById(R.id.identity);
		passwordInput = (EditText) findViewById(R.id.pwd);
		rePasswordInput = (EditText) findViewById(R.id.rePwd);
		confirmButton = (TextView) findViewById(R.id.confirm);
	}

	@Override
	public String getToolbarTitle() {
		return "设置支付密码";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(smsReceiver);
	}

	public void fillVerifyCode(String verifyCode) {
		verifyCodeInput.setText(verifyCode);
	}
}

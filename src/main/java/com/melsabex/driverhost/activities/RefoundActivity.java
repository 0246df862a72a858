package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.listeners.BackClickListener;

/**
 * Withdraw form: Alipay account, real name and amount. Submit asks for the withdraw password
 * (RefoundPasswordCheckDialog), which sends the request.
 */
public class RefoundActivity extends ToolbarActivity {

	EditText accountInput;
	EditText nameInput;
	EditText amountInput;
	private TextView submitView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refound);

		accountInput = (EditText) findViewById(R.id.accountInput);
		nameInput = (EditText) findViewById(R.id.nameInput);
		amountInput = (EditText) findViewById(R.id.amountInput);
		submitView = (TextView) findViewById(R.id.submit);
		submitView.setOnClickListener(new SubmitClickListener());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoading();
	}

	@Override
	public String getToolbarTitle() {
		return "提现";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}

	/**
	 * Opens the password dialog; it shows itself and may be cancelled.
	 */
	private class SubmitClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			new RefoundPasswordCheckDialog(RefoundActivity.this, RefoundActivity.this, true);
		}
	}
}

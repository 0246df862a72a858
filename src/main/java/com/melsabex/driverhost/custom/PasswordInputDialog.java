/*
 * The constructor attaches the dialog as text watcher on the password field and as click listener
 * on cancel and the set-password link, then shows it; a subclass supplies the two hooks. Cancel
 * only closes the dialog. Typing is handled in afterTextChanged, the only watcher method with a
 * body.
 */
package com.melsabex.driverhost.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.melsabex.driverhost.R;

/**
 * Asks for the 6-digit withdraw password. The sixth digit closes the dialog and hands the text to
 * onPasswordEntered; the 设置提现密码 link closes it and calls onSetPasswordRequested. It shows
 * itself from the constructor.
 */
public abstract class PasswordInputDialog extends Dialog implements View.OnClickListener, TextWatcher {
	private static final int PASSWORD_LENGTH = 6;

	public PasswordInputDialog(Context context, boolean cancelable) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_password);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// When cancelable is false, back does not close it, leaving the two buttons or the sixth
		// character as the ways out.
		setCancelable(cancelable);
		((EditText) findViewById(R.id.dialog_password)).addTextChangedListener(this);
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
		findViewById(R.id.dialog_set_password).setOnClickListener(this);
		show();
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.dialog_set_password) {
			onSetPasswordRequested();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Fires when the length is exactly 6: typing 5 characters does nothing, the sixth closes
		// the dialog and passes all six on.
		if (s.length() == PASSWORD_LENGTH) {
			dismiss();
			onPasswordEntered(s.toString());
		}
	}

	protected abstract void onSetPasswordRequested();

	protected abstract void onPasswordEntered(String password);
}

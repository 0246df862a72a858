package com.melsabex.driverhost.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melsabex.driverhost.R;

/**
 * Title, message, cancel and confirm. The dialog shows itself from the constructor; each button
 * closes it and then calls its hook. Calling show() again is harmless.
 */
public abstract class ConfirmDialog extends Dialog implements View.OnClickListener {
	private TextView cancelButton;
	private View divider;

	public ConfirmDialog(Context context, String title, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Only the two buttons close it, so one of the hooks always runs.
		setCancelable(false);
		((TextView) findViewById(R.id.dialog_title)).setText(title);
		((TextView) findViewById(R.id.dialog_message)).setText(message);
		cancelButton = (TextView) findViewById(R.id.dialog_cancel);
		divider = findViewById(R.id.dialog_divider);
		cancelButton.setOnClickListener(this);
		findViewById(R.id.dialog_confirm).setOnClickListener(this);
		show();
	}

	/**
	 * Hides the cancel button, leaving confirm alone.
	 */
	public void showConfirmOnly() {
		cancelButton.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		show();
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.dialog_confirm) {
			onConfirm();
		} else {
			onCancel();
		}
	}

	public abstract void onConfirm();

	public abstract void onCancel();
}

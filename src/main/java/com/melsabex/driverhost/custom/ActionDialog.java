/*
 * Confirm dialog without a title: the constructor builds the view, hides the title, wires both
 * buttons to onClick and shows it, so a subclass only supplies onConfirm.
 */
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
 * A message with confirm and cancel. It shows itself from the constructor; confirm closes it and
 * calls onConfirm, cancel only closes it.
 */
public abstract class ActionDialog extends Dialog implements View.OnClickListener {

	public ActionDialog(Context context) {
		// With no message given, a default question is shown.
		this(context, "确定要继续吗？");
	}

	public ActionDialog(Context context, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		findViewById(R.id.dialog_title).setVisibility(View.GONE);
		((TextView) findViewById(R.id.dialog_message)).setText(message);
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
		findViewById(R.id.dialog_confirm).setOnClickListener(this);
		show();
	}

	@Override
	public void onClick(View v) {
		// Dismissed first for either button, so onConfirm runs with the dialog already closed and
		// may open another dialog.
		dismiss();
		if (v.getId() == R.id.dialog_confirm) {
			onConfirm();
		}
	}

	protected abstract void onConfirm();
}

package com.melsabex.driverhost.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.melsabex.driverhost.R;

/**
 * Spinner with a message. It shows itself from the constructor; show(), dismiss() and isShowing()
 * are Dialog's own.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, String message, boolean cancelable) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(cancelable);
		setCanceledOnTouchOutside(false);
		((TextView) findViewById(R.id.dialog_message)).setText(message);
		show();
	}
}

package com.melsabex.driverhost.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.melsabex.driverhost.R;

/**
 * The home page's "more" bottom sheet. It shows itself from the constructor; 关闭 closes it.
 */
public class MoreDialog extends Dialog implements View.OnClickListener {

	/**
	 * isFromClick: a sheet opened by a tap also closes on a tap outside it.
	 */
	public MoreDialog(Context context, boolean isFromClick) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_more);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(isFromClick);
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
		show();
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}

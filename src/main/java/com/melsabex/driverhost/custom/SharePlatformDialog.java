/*
 * Bottom sheet stretched to full width at the screen bottom over a transparent background; the
 * constructor wires the three platform buttons and cancel to onClick and shows itself. A subclass
 * supplies the three share methods.
 */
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
 * Bottom sheet with one button per platform. A button closes the sheet and calls its share
 * method. It shows itself from the constructor.
 */
public abstract class SharePlatformDialog extends Dialog implements View.OnClickListener {

	public SharePlatformDialog(Context context, boolean cancelable) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_share);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// With false, neither back nor a tap outside closes it, so the sheet closes only through
		// one of its buttons.
		setCancelable(cancelable);
		findViewById(R.id.dialog_wechat).setOnClickListener(this);
		findViewById(R.id.dialog_moments).setOnClickListener(this);
		findViewById(R.id.dialog_qq).setOnClickListener(this);
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
		show();
	}

	@Override
	public void onClick(View v) {
		// Dismissed before dispatch, so each share method runs with the sheet closed; cancel
		// matches no branch and only closes it.
		dismiss();
		int id = v.getId();
		if (id == R.id.dialog_wechat) {
			shareToWechat();
		} else if (id == R.id.dialog_moments) {
			shareToMoments();
		} else if (id == R.id.dialog_qq) {
			shareToQQ();
		}
	}

	public abstract void shareToWechat();

	public abstract void shareToMoments();

	public abstract void shareToQQ();
}

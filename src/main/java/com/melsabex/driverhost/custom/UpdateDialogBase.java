package com.melsabex.driverhost.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.bean.response.VersionResp;

/**
 * New version prompt: 立即更新 calls onConfirm, 以后再说 calls onCancel, each after closing the
 * dialog. It shows itself from the constructor.
 */
public abstract class UpdateDialogBase extends Dialog implements View.OnClickListener {

	/**
	 * isManualCheck: a check the user asked for may be closed with back; the startup prompt only
	 * through its buttons, so routing always goes on.
	 */
	public UpdateDialogBase(Context context, VersionResp versionResp, boolean isManualCheck) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_update);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(isManualCheck);
		setCanceledOnTouchOutside(false);
		((TextView) findViewById(R.id.dialog_message)).setText("最新版本：v" + versionResp.getVersionCode() + "，是否立即更新？");
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
		findViewById(R.id.dialog_confirm).setOnClickListener(this);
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

	protected abstract void onConfirm();

	protected abstract void onCancel();
}

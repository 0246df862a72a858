/*
 * Wallet screen that shows the balance and offers charge and withdraw buttons, plus a bottom
 * action sheet opened from the title bar's right icon. The balance is fetched again on every
 * onResume, and after a request code 1024 returns RESULT_OK.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.RemainMoneyResp;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.NetworkUtils;

public class MyWalletActivity extends TitleBarActivity{
	TextView balanceView;
	private TextView unbindView;
	private TextView chargeView;
	private TextView withdrawView;
	/**
	 * Re-read from resources each time the action sheet opens, then applied to all three of its
	 * buttons.
	 */
	private int dialogTextColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);

		bindViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate and whenever the user comes back, so the balance is
		// refreshed each time the screen becomes visible.
		refreshBalance();
	}

	private void refreshBalance() {
		// When offline, nothing is shown and the current balance text is left as it is.
		if (NetworkUtils.isNetworkAvailable(this)) {
			showLoading("正在获取余额");
			ApiService.getRemainMoney(this, new RemainMoneyCallback(this, RemainMoneyResp.class, "获取余额"));
		}
	}

	private void bindListeners() {
		chargeView.setOnClickListener(new ChargeClickListener(this));
		withdrawView.setOnClickListener(new RefundClickListener(this));
	}

	private void bindViews() {
		balanceView = (TextView) findViewById(R.id.money);
		unbindView = (TextView) findViewById(R.id.unbind);
		chargeView = (TextView) findViewById(R.id.charge);
		// The button background must be a GradientDrawable shape, or this cast throws. Its fill is
		// then set to the fea314 colour.
		GradientDrawable chargeBackground = (GradientDrawable) chargeView.getBackground();
		chargeBackground.setColor(getResources().getColor(R.color.fea314));

		withdrawView = (TextView) findViewById(R.id.withdraw);
		GradientDrawable withdrawBackground = (GradientDrawable) withdrawView.getBackground();
		withdrawBackground.setColor(getResources().getColor(R.color.fea314));
	}
	
	@Override
	public String getTitleText() {
		return "我的钱包";
	}

	@Override
	public int getRightIconRes() {
		return R.mipmap.more;
	}

	@Override
	public View.OnClickListener getRightClickListener() {
		return new WalletClickListener(this);
	}

	/**
	 * 更多操作弹窗（交易记录、重置提现密码）
	 */
	final void showActionDialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		View photoChooseView = factory.inflate(R.layout.photo_select_dialog, null);
		android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
		// show() comes before setContentView and the window settings, so the custom layout and
		// bottom gravity are applied to an already created window. A ColorDrawable with no colour
		// makes the window background transparent.
		dialog.show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
		dialog.setContentView(photoChooseView);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setWindowAnimations(R.style.photo_select_dialog_animation);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		Button takePhotoButton = (Button) photoChooseView.findViewById(R.id.takePhoto);
		// Reuses the photo picker layout, relabelling its two buttons as transaction records and
		// withdrawal password reset.
		takePhotoButton.setText("交易记录");
		dialogTextColor = getResources().getColor(R.color.fd8b13);
		takePhotoButton.setTextColor(dialogTextColor);
		Button fromAlbumButton = (Button) photoChooseView.findViewById(R.id.fromAlbum);
		fromAlbumButton.setText("重置提现密码");
		fromAlbumButton.setTextColor(dialogTextColor);
		Button cancel = (Button) photoChooseView.findViewById(R.id.cancel);
		cancel.setTextColor(dialogTextColor);
		cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
		takePhotoButton.setOnClickListener(new BillPageDismissClickListener(this, dialog));
		fromAlbumButton.setOnClickListener(new PwdResetDismissClickListener(this, dialog));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any loading dialog still showing, so it does not outlive the activity's window.
		dismissLoading();
	}


	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1024 with RESULT_OK triggers a refresh.
		if (requestCode == 1024 && resultCode == RESULT_OK) {
			refreshBalance();
		}
	}

}

/*
 * Bank-card unbinding screen that inflates activity_unbind, supplies the toolbar title and gives
 * the toolbar a BackClickListener for this activity. No input handling is defined here.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.View;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.listeners.BackClickListener;

/**
 * 解绑银行卡界面
 * 
 */
public class UnbindActivity extends ToolbarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unbind);
	}

	@Override
	public String getToolbarTitle() {
		return "解绑银行卡";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}
}

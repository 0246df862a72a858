/*
 * Static example page that shows the activity_show_example layout under its toolbar title, with a
 * BackClickListener built on this activity as the back control.
 */
package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.View;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.listeners.BackClickListener;

/**
 * 显示示例页面
 * 
 */
public class ShowExampleActivity extends ToolbarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_example);
	}

	@Override
	public String getToolbarTitle() {
		return "示例";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}

}

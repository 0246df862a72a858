package com.melsabex.driverhost.activities;

/**
 * Title bar screen whose title comes from getToolbarTitle. Back and right text work as in
 * TitleBarActivity.
 */
public abstract class ToolbarActivity extends TitleBarActivity {

	@Override
	public String getTitleText() {
		return getToolbarTitle();
	}

	public abstract String getToolbarTitle();
}

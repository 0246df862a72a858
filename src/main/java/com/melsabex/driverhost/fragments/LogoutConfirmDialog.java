/*
 * Confirmation dialog whose confirm action logs the user out. It finishes the current activity,
 * clears the app file directory in the background and opens the login screen. It then wipes the
 * stored login preferences and resets the JPush alias and tags.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.activities.LoginActivity;
import com.melsabex.driverhost.custom.ConfirmDialog;
import com.melsabex.driverhost.globle.Appconstants;
import com.melsabex.driverhost.globle.MiniCup;

import java.io.File;

class LogoutConfirmDialog extends ConfirmDialog {
	final LogoutClickListener listener;

	LogoutConfirmDialog(LogoutClickListener listener, final Context context, String title, String message) {
		super(context, title, message);
		this.listener = listener;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {

		// finish() only schedules the activity to close, so getActivity() is still usable below to
		// start the login screen.
		listener.fragment.getActivity().finish();

		MineFragment.clearDirectory(new File(Appconstants.APP_FILE_ROOT_PATH));

		MiniCup.startActivity(listener.fragment.getActivity(), LoginActivity.class);

		// Clearing user_id, username, authentication and is_login removes the previous user's
		// session values from the saved preferences.
		MyApplication.getInstance().saveString("user_id", null);
		MyApplication.getInstance().saveString("username", null);
		MyApplication.getInstance().saveBoolean("is_login", false);
		MyApplication.getInstance().saveString("authentication", null);
		JPushInterface.setAliasAndTags(listener.fragment.getActivity(), "", null);
	}
}

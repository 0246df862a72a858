/*
 * Profile tab that shows the avatar and saved username and sends each row to its action. initView
 * finds the views first, then binds listeners, initialises ShareSDK, registers the avatar receiver
 * and requests personal data. Helper classes reach back through the package-visible avatarView and
 * personalData fields. UserInfoCallback fills personalData and loads the remote avatar, while
 * IconChangeReceiver reloads it from the local file. The receiver registered on the activity here
 * is unregistered in onDestroy.
 */
package com.melsabex.driverhost.fragments;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.activities.BindEquipmentActivity;
import com.melsabex.driverhost.activities.EditPersonalDataActivity;
import com.melsabex.driverhost.activities.FeedbackActivity;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.PersonalDataResp;
import com.melsabex.driverhost.listeners.StartActivityClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

/**
 * 我的 Fragment
 */
public class MineFragment extends BaseLazyFragment {

	/**
	 * Package-visible so the profile callback and icon receiver can load images into it.
	 */
	RoundedImageView avatarView;
	private TextView statusText;
	private TextView usernameText;

	private LinearLayout shareLayout;
	private LinearLayout bindLayout;
	private LinearLayout ruleLayout;
	private LinearLayout standardLayout;
	private LinearLayout questionLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout hotlineLayout;
	private SwitchCompat pushSwitch;
	private LinearLayout logoutLayout;

	/**
	 * Kept so onDestroy can unregister the same instance that registerIconReceiver registered.
	 */
	private BroadcastReceiver iconReceiver;

	/**
	 * Null until the profile request succeeds; HotlineClickListener checks it before offering to
	 * dial.
	 */
	PersonalDataResp personalData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {

		// Views must be found before listeners are attached, or bindClickListeners would
		// dereference null fields.
		initViews(view);

		bindClickListeners();

		// Initialised here, before any share dialog asks ShareSDK for a platform.
		ShareSDK.initSDK(getActivity());

		registerIconReceiver();

		loadPersonalData();

	}

	private void loadPersonalData() {

		// The reply is parsed as PersonalDataResp and handled by UserInfoCallback, which stores it
		// and loads the avatar.
		ApiService.editPersonalData(getActivity(), null, new UserInfoCallback(this, PersonalDataResp.class, ""));

	}


	private void registerIconReceiver() {

		iconReceiver = new IconChangeReceiver(this);
		IntentFilter intentFilters = new IntentFilter("icon_changed");
		getActivity().registerReceiver(iconReceiver, intentFilters);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_mine_fragment_layout;
	}

	/**
	 * Static so the logout dialog can call it without an instance; the work is handed to a started
	 * ClearDirectoryThread, so the caller returns without waiting.
	 */
	static void clearDirectory(File src) {
		new ClearDirectoryThread(src).start();
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {

		feedbackLayout.setOnClickListener(new StartActivityClickListener(getActivity(), FeedbackActivity.class));

		logoutLayout.setOnClickListener(new LogoutClickListener(this));

		shareLayout.setOnClickListener(new ShareClickListener(this));

		bindLayout.setOnClickListener(new StartActivityClickListener(getActivity(), BindEquipmentActivity.class));

		avatarView.setOnClickListener(new StartActivityClickListener(getActivity(), EditPersonalDataActivity.class));

		standardLayout.setOnClickListener(new StandardClickListener(this));

		pushSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));

		hotlineLayout.setOnClickListener(new HotlineClickListener(this));

	}

	private void initViews(View view) {

		avatarView = (RoundedImageView) view.findViewById(R.id.photo);
		statusText = (TextView) view.findViewById(R.id.status);

		usernameText = (TextView) view.findViewById(R.id.username);
		// Username comes from saved preferences and is empty when none was stored.
		usernameText.setText(MyApplication.getInstance().getPrefs().getString("username", ""));

		shareLayout = (LinearLayout) view.findViewById(R.id.share);
		bindLayout = (LinearLayout) view.findViewById(R.id.bind);
		ruleLayout = (LinearLayout) view.findViewById(R.id.rule);
		standardLayout = (LinearLayout) view.findViewById(R.id.standard);
		questionLayout = (LinearLayout) view.findViewById(R.id.question);
		feedbackLayout = (LinearLayout) view.findViewById(R.id.feedback);

		pushSwitch = (SwitchCompat)view.findViewById(R.id.pushSwitch);

		logoutLayout = (LinearLayout) view.findViewById(R.id.logout);

		hotlineLayout = (LinearLayout) view.findViewById(R.id.hotline);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the activity it was registered on, so the receiver does not outlive the
		// fragment.
		getActivity().unregisterReceiver(iconReceiver);
	}

}

/*
 * Volley response handler for the profile request: on success it stores the data on MineFragment
 * and loads the avatar from the image server.
 */
package com.melsabex.driverhost.fragments;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.PersonalDataResp;
import com.melsabex.driverhost.globle.UrlConstants;
import com.squareup.picasso.Picasso;

/**
 * 获取个人资料
 */
class UserInfoCallback extends ResponseHandler<PersonalDataResp> {
	final MineFragment fragment;

	UserInfoCallback(MineFragment fragment, Class clazz, String tag) {
		super(clazz, tag);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(PersonalDataResp response) {

		// Success here is the integer 1, unlike the string code checked for orders, and other
		// codes or a null body leave personalData null.
		if (response != null && response.getError() == 1) {
			fragment.personalData = response;
			// The relative head-image path is appended to the image base URL, and the head icon
			// shows while loading and when the load fails.
			String imgUrl = UrlConstants.getImageBaseUrl() + response.getHeadImg();
			Picasso.with(fragment.getActivity()).load(imgUrl).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into(fragment.avatarView);
		}

	}

	@Override
	public void onError(VolleyError error) {

	}
}

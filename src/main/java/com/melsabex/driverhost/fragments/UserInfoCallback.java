package com.melsabex.driverhost.fragments;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.PersonalDataResp;
import com.melsabex.driverhost.globle.UrlConstants;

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

		if (response != null && response.getError() == 1) {
			fragment.personalData = response;
			String imgUrl = UrlConstants.getImageBaseUrl() + response.getHeadImg();
			com.d.a.ab.a(fragment.getActivity()).a(imgUrl).a(R.mipmap.icon_head).b(R.mipmap.icon_head).a(fragment.avatarView);
		}

	}

	@Override
	public void onError(com.a.a.w error) {

	}
}

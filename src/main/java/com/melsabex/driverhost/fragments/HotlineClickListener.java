/*
 * Click handler for the hotline row that shows a dial confirmation for the company phone once
 * personal data has loaded.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class HotlineClickListener implements View.OnClickListener {
	final MineFragment fragment;

	HotlineClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// personalData stays null until the profile request succeeds, so earlier clicks are
		// ignored.
		if (fragment.personalData != null) {
			String tel = fragment.personalData.getData().getCompanyTel();

			new DialPhoneDialog(this, fragment.getActivity(), "", tel + "", tel);

		}

	}
}

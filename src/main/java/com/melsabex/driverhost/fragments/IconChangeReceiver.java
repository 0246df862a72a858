package com.melsabex.driverhost.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.globle.Appconstants;

import java.io.File;

class IconChangeReceiver extends BroadcastReceiver {
	final MineFragment fragment;

	IconChangeReceiver(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("icon_changed")) {
			com.d.a.ab.a(fragment.getActivity()).a(new File(Appconstants.APP_PIC_PATH, "avatar.png")).a(com.d.a.x.NO_CACHE, com.d.a.x.NO_STORE).a(R.mipmap.icon_head)
				.b(R.mipmap.icon_head).a().a(fragment.avatarView);
		}
	}
}

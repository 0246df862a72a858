/*
 * Broadcast receiver that reloads MineFragment's avatar from the locally saved image file each
 * time an icon change is broadcast.
 */
package com.melsabex.driverhost.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.globle.Appconstants;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

class IconChangeReceiver extends BroadcastReceiver {
	final MineFragment fragment;

	IconChangeReceiver(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the "icon_changed" action triggers a reload.
		if (intent.getAction().equals("icon_changed")) {
			// Both memory-cache policies are off so Picasso reads the rewritten file from disk
			// instead of reusing a bitmap cached for the same path, and the head icon covers
			// loading and failure.
			Picasso.with(fragment.getActivity()).load(new File(Appconstants.APP_PIC_PATH, "avatar.png")).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.icon_head)
				.error(R.mipmap.icon_head).fit().into(fragment.avatarView);
		}
	}
}

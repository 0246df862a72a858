/*
 * Broadcast receiver that, for the "icon_changed" action, reloads the avatar from avatar.png under
 * the app picture path into the activity's icon view.
 */
package com.melsabex.driverhost.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.globle.Appconstants;

import java.io.File;

class AvatarChangedReceiver extends BroadcastReceiver {
    private final EditPersonalDataActivity activity;

    AvatarChangedReceiver(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("icon_changed")) {
            // Both cache policies are turned off because the file keeps the same name when the
            // avatar changes, so a cached bitmap would show the old picture; fit() sizes it to the
            // view, and the head icon shows while loading and on failure.
            Picasso.with(activity)
                    .load(new File(Appconstants.APP_PIC_PATH, "avatar.png"))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head)
                    .fit()
                    .into(activity.icon);
        }
    }
}

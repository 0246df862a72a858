package com.melsabex.driverhost.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.d.a.ab;
import com.d.a.x;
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
            ab.a(activity)
                    .a(new File(Appconstants.APP_PIC_PATH, "avatar.png"))
                    .a(x.NO_CACHE, x.NO_STORE)
                    .a(R.mipmap.icon_head).b(R.mipmap.icon_head)
                    .a()
                    .a(activity.icon);
        }
    }
}

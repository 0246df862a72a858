package com.melsabex.driverhost.activities;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasTagCallback implements TagAliasCallback {
    private final JPushAliasHandler handler;

    AliasTagCallback(JPushAliasHandler handler) {
        this.handler = handler;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {
        if (set != null) {
            Log.e("TAG", "  set: " + set.toString());
        }

        Log.e("TAG", "i:" + i + " String :" + s);
    }
}

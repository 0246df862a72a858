/*
 * Receives the result of a JPush alias-and-tags registration and only writes it to the error log:
 * first the tag set when one is given, then the response code and alias.
 */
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
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        // Tags can be null, as when JPushAliasHandler registers an alias with no tags.
        if (tags != null) {
            Log.e("TAG", "  set: " + tags.toString());
        }

        Log.e("TAG", "i:" + responseCode + " String :" + alias);
    }
}

/*
 * Volley success callback that stores the raw reply text in CoordinateConverter's static
 * lastResponse, where convert later parses it, and logs that text.
 */
package com.melsabex.driverhost.distance;

import android.util.Log;

import com.android.volley.Response;

/**
 * <p>
 * Description: 转换响应监听器
 * </p>
 */
final class ConvertResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        CoordinateConverter.lastResponse = response;
        Log.e("TAG", "convertWithBaiduAPI"+CoordinateConverter.lastResponse);
    }
}

package com.melsabex.driverhost.distance;

import android.util.Log;

import com.a.a.r;

/**
 * <p>
 * Description: 转换响应监听器
 * </p>
 */
final class ConvertResponseListener implements r.b<String> {
    @Override
    public void a(String response) {
        // Overwrites the shared field, so convert only ever parses the latest response.
        CoordinateConverter.lastResponse = response;
        Log.e("TAG", "convertWithBaiduAPI"+CoordinateConverter.lastResponse);
    }
}

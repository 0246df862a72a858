/*
 * Volley error callback whose body is empty, so a failed request leaves CoordinateConverter's
 * shared lastResponse as it was.
 */
package com.melsabex.driverhost.distance;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * <p>
 * Description: 转换错误监听器
 * </p>
 */
final class ConvertErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

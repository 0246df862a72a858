package com.melsabex.driverhost.distance;

import com.a.a.r;
import com.a.a.w;

/**
 * <p>
 * Description: 转换错误监听器
 * </p>
 */
final class ConvertErrorListener implements r.a_2 {
    /**
     * Errors are ignored, so lastResponse keeps its previous value.
     */
    @Override
    public void a(w error) {
    }
}

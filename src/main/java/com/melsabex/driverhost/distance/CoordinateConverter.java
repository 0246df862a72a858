/*
 * Turns a Baidu location fix into a GeoPoint. In the correct mode, convert reuses the cached
 * lastResult when the fix matches lastLocation. Otherwise it builds a conversion query URL and
 * parses whatever text ConvertResponseListener last stored in lastResponse. That reply carries
 * Base64-encoded x and y values, and the corrected point is the input reflected through them. The
 * three static fields are state shared by every caller.
 */
package com.melsabex.driverhost.distance;

import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.baidu.location.BDLocation;

import org.json.JSONObject;

/**
 * <p>
 * Description: 坐标转换类，对百度定位的经纬度做纠偏转换
 * </p>
 */
public class CoordinateConverter {

    static BDLocation lastLocation = new BDLocation();

    static GeoPoint lastResult = new GeoPoint();

    /**
     * mode is final and set to correct, so the switch below never takes the origin or default
     * branches.
     */
    private static final ConvertMode mode = ConvertMode.correct;

    public enum ConvertMode {
        origin, // 直接原样输出百度位置坐标
        correct// 坐标纠偏，计算真实位置
    }

    /**
     * <p>
     * Title: convert
     * </p>
     * <p>
     * Description: 坐标经纬度转换
     * </p>
     * 
     * @param location
     *            百度位置信息
     * @return 转换后的坐标，出错时为null
     */
    public static GeoPoint convert(BDLocation location) {

        GeoPoint geoResult = null;

        switch (mode) {
        case origin:
            geoResult = new GeoPoint();
            geoResult.latitude = location.getLatitude();
            geoResult.longitude = location.getLongitude();
            break;
        case correct:
            // The doubles are compared exactly, so only an identical fix reuses the cached result.
            if (lastLocation.getLatitude() == location.getLatitude()
                    && lastLocation.getLongitude() == location.getLongitude()) {
                geoResult = lastResult;
            } else {
                String url = "http://api.map.baidu.com/ag/coord/convert?from=0&to=4&x="
                        + location.getLongitude() + "&y=" + location.getLatitude();

                new StringRequest(Request.Method.GET, url,
                        new ConvertResponseListener(), new ConvertErrorListener());
                // lastResponse is null until ConvertResponseListener has stored a reply, and in
                // that case convert returns null.
                if (lastResponse != null) {
                    geoResult = new GeoPoint();
                    try {
                        JSONObject resJson = new JSONObject(lastResponse);
                        String xEncode = resJson.getString("x");
                        String yEncode = resJson.getString("y");

                        double x = Double.parseDouble(new String(Base64.decode(
                                xEncode, Base64.DEFAULT)));
                        double y = Double.parseDouble(new String(Base64.decode(
                                yEncode, Base64.DEFAULT)));
                        // This reflects the input through the decoded point as 2·input − reply.
                        // For example, longitude 116.40 with decoded x 116.41 gives 2·116.40 −
                        // 116.41 = 116.39.
                        geoResult.longitude = 2 * location.getLongitude() - x;
                        geoResult.latitude = 2 * location.getLatitude() - y;
                        lastResult = geoResult;
                        Log.e("TAG", " 换算result:" + geoResult.latitude+"||"+geoResult.longitude);

                    } catch (Exception e) {
                        e.printStackTrace();
                        geoResult = null;
                        return geoResult;
                    }
                    // The cache key is updated only after a successful parse, so a failed parse
                    // cannot pair lastLocation with a stale lastResult.
                    lastLocation = location;
                } else {
                    Log.e("TAG", "百度API执行出错,url is:" + url);
                    geoResult = null;
                    return geoResult;
                }
            }
            break;

        default:
            geoResult = null;
            break;
        }

        return geoResult;
    }

    /**
     * Raw text of the most recent conversion reply, written by ConvertResponseListener and read by
     * convert; it is never reset here.
     */
    static String lastResponse;
}

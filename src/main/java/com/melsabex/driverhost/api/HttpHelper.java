/*
 * Sends requests into the app's shared Volley queue with the ResponseHandler's listeners attached.
 * Each send first stores the caller's context in the handler, cancels queued requests tagged with
 * the context class's full name, and then queues its own request. Only sendSignedPost signs the
 * body.
 */
package com.melsabex.driverhost.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.custom.ArrayPostRequest;
import com.melsabex.driverhost.util.Md5Utils;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class HttpHelper {
	
	public static String logTag = "URL_REQUEST";
	/**
	 * Holds the most recent signed POST only; the array and GET requests never touch it.
	 */
	public static JsonObjectRequest lastRequest = null;
	
	
	public static void sendSignedPost(Context context, String url, 
			Map<String, String> params, 
			ResponseHandler responseHandler) {
		
		// Sorting the keys fixes the order of the signed values, whatever order the HashMap would
		// iterate in.
		Map<String, String> sortedMap = new TreeMap<>(new ParamKeyComparator());
		sortedMap.putAll(params);
		
		Set<Map.Entry<String, String>> entries = sortedMap.entrySet();
		
		// This one timestamp is both signed and sent, so the server can rebuild the same string.
		long timeStamp = System.currentTimeMillis();

		// sign: MD5 of prefix, secret, timestamp and the values sorted by key, upper-cased
		StringBuffer sb = new StringBuffer();
		sb.append("YOUR_SIGN_PREFIX").append("YOUR_SIGN_SECRET").append(timeStamp);
		// Only the values are joined, with no keys or separators.
		for (Map.Entry<String, String> entry : entries){
			sb.append(entry.getValue());
		}
		
		String sign = Md5Utils.md5(sb.toString()).toUpperCase();
		
		// sign and timestamp are added to the caller's own map after the digest, so they are not
		// part of the signed values.
		params.put("sign", sign);
		params.put("timestamp", timeStamp+"");
		
		// The context is set before queuing because JsonObjectListener reads it when the reply
		// arrives.
		responseHandler.setContext(context);
		MyApplication.getInstance().getApiClient().cancelAll(context.getClass().getName());
		JSONObject jsonObject = new JSONObject(params);
		lastRequest = new JsonObjectRequest(Request.Method.POST,
				url, jsonObject,
				responseHandler.responseListener(), responseHandler.errorListener());
		lastRequest.setTag(context.getClass().getSimpleName());
		MyApplication.getInstance().getApiClient().add(lastRequest);
		

		Log.e(logTag, "PostUrl: " + url);
		// Only the key names are logged, not their values.
		Log.e(logTag, "PostParams: " + jsonObject.names());
		
	}

	public static void sendJsonArrayPost(Context context, String url,
			Map<String, Object> params, 
			ResponseHandler responseHandler) {
		
		responseHandler.setContext(context);
		MyApplication.getInstance().getApiClient().cancelAll(context.getClass().getName());
		JSONObject jsonObject = new JSONObject(params);
		
		// The body is a JSON object, but the reply goes to jsonArrayListener as an array, and
		// nothing is signed.
		ArrayPostRequest request = new ArrayPostRequest(Request.Method.POST,
				url, jsonObject,
				responseHandler.jsonArrayListener(), responseHandler.errorListener());
		request.setTag(context.getClass().getSimpleName());
		MyApplication.getInstance().getApiClient().add(request);
	}

	public static void sendGet(Context context, String url,
			ResponseHandler responseHandler) {
		
		responseHandler.setContext(context);		
		MyApplication.getInstance().getApiClient().cancelAll(context.getClass().getName());
		// A GET carries no body; all parameters must already be in the url.
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.GET, url,
				responseHandler.responseListener(),
				responseHandler.errorListener());
		request.setTag(context.getClass().getSimpleName());		
		MyApplication.getInstance().getApiClient().add(request);
		
	}
}

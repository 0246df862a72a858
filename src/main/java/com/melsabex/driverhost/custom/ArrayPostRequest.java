package com.melsabex.driverhost.custom;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Unsigned request that posts a JSON object and reads a JSON array back.
 */
public class ArrayPostRequest extends JsonArrayRequest {

	public ArrayPostRequest(int method, String url, JSONObject body, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
		super(method, url, body, listener, errorListener);
	}
}

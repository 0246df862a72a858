/*
 * Stand-in for Volley's JsonObjectRequest under the short name the app uses (com.a.a.a.i): the
 * real com.android.volley.toolbox.JsonObjectRequest, with setTag under its short name.
 */
package com.a.a.a;

import com.a.a.r;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A request whose body (may be null) and reply are JSON objects.
 */
public class i extends JsonObjectRequest {

	public i(int method, String url, JSONObject body, r.b<JSONObject> listener, r.a_2 errorListener) {
		super(method, url, body, listener, errorListener);
	}

	/**
	 * setTag: the tag that p.a(Object) cancels by.
	 */
	public void a(Object tag) {
		setTag(tag);
	}
}

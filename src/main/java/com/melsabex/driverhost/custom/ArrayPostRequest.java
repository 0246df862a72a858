package com.melsabex.driverhost.custom;

import com.a.a.r;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Unsigned request that posts a JSON object and reads a JSON array back. Replies and errors go to
 * the app's short-named listeners.
 */
public class ArrayPostRequest extends JsonRequest<JSONArray> {

	/**
	 * The short-named listeners are Volley listeners themselves, so they are handed on as they
	 * are.
	 */
	public ArrayPostRequest(int method, String url, JSONObject body, r.b<JSONArray> listener, r.a_2 errorListener) {
		super(method, url, body == null ? null : body.toString(), listener, errorListener);
	}

	/**
	 * Sets the tag the queue cancels by.
	 */
	public void a(Object tag) {
		setTag(tag);
	}

	@Override
	protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
			return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}
}

/*
 * Adapts Volley's success callback for array replies, giving the JSONArray unchanged to the
 * handler's onSuccess.
 */
package com.melsabex.driverhost.api;

import com.android.volley.Response;

import org.json.JSONArray;

class JsonArrayListener implements Response.Listener<JSONArray> {

	final ResponseHandler handler;
	JsonArrayListener(ResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void onResponse(JSONArray jsonArray) {
		handler.onSuccess(jsonArray);
	}
}

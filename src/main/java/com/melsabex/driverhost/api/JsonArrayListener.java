package com.melsabex.driverhost.api;

import com.a.a.r;

import org.json.JSONArray;

/**
 * Passes the JSONArray through unparsed, so the handler's T must be JSONArray.
 */
class JsonArrayListener implements r.b<JSONArray> {

	final ResponseHandler handler;
	JsonArrayListener(ResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void a(JSONArray jsonArray) {
		handler.onSuccess(jsonArray);
	}
}

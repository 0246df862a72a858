/*
 * Receives a JSON object reply, logs it under the context's class name and the handler's tag, and
 * parses it with GsonObjHelper into the handler's response class before calling onSuccess.
 */
package com.melsabex.driverhost.api;

import android.util.Log;

import com.android.volley.Response;
import com.melsabex.driverhost.globle.GsonObjHelper;

import org.json.JSONObject;

class JsonObjectListener implements Response.Listener<JSONObject> {
	final ResponseHandler handler;

	JsonObjectListener(ResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		String result = jsonObject.toString();
		// handler.context must be set already; each HttpHelper send method sets it before queuing.
		Log.e(handler.context.getClass().getSimpleName() + " ---onResponse: " + handler.tag, result);

		Object t = GsonObjHelper.getEntity(result, handler.responseClass);
		handler.onSuccess(t);
	}
}

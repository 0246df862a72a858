/*
 * Adapts Volley's error callback to a ResponseHandler, passing each VolleyError unchanged to its
 * onError.
 */
package com.melsabex.driverhost.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {
	final ResponseHandler handler;
	ErrorListener(ResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		handler.onError(volleyError);
	}

}

package com.melsabex.driverhost.api;

import com.a.a.r;
import com.a.a.w;

/**
 * Forwards every request error unchanged to handler.onError.
 */
class ErrorListener implements r.a_2 {
	final ResponseHandler handler;
	ErrorListener(ResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void a(w volleyError) {
		handler.onError(volleyError);
	}

}

/*
 * Stand-in for VolleyError under the short name the app uses (com.a.a.w): wraps the real
 * com.android.volley.VolleyError that a request failed with.
 */
package com.a.a;

import com.android.volley.VolleyError;

/**
 * A request error; keeps the real error as its cause and its network response.
 */
public class w extends VolleyError {

	public w(VolleyError cause) {
		super(cause.networkResponse);
		initCause(cause);
	}

	/**
	 * Reads as the real error does, e.g. "com.android.volley.NoConnectionError: ...".
	 */
	@Override
	public String toString() {
		return getCause().toString();
	}
}

/*
 * Stand-in for Volley's StringRequest under the short name the app uses (com.a.a.a.l): the real
 * com.android.volley.toolbox.StringRequest, with setTag under its short name.
 */
package com.a.a.a;

import com.a.a.r;
import com.android.volley.toolbox.StringRequest;

/**
 * A request whose reply is plain text.
 */
public class l extends StringRequest {

	public l(int method, String url, r.b<String> listener, r.a_2 errorListener) {
		super(method, url, listener, errorListener);
	}

	/**
	 * setTag: the tag that p.a(Object) cancels by.
	 */
	public void a(Object tag) {
		setTag(tag);
	}
}

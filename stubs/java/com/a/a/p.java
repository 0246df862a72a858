/*
 * Stand-in for Volley's RequestQueue under the short name the app uses (com.a.a.p): hands every
 * call on to the real com.android.volley.RequestQueue.
 */
package com.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Request queue; a thin name over the real Volley queue.
 */
public class p {
	private final RequestQueue queue;

	public p(RequestQueue queue) {
		this.queue = queue;
	}

	/**
	 * cancelAll: cancels every queued request whose tag equals the given one.
	 */
	public void a(Object tag) {
		queue.cancelAll(tag);
	}

	/**
	 * add: queues the request (JsonObjectRequest, StringRequest or any other real Volley request).
	 */
	public <T> Request<T> a(Request<T> request) {
		return queue.add(request);
	}
}

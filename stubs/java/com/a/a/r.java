/*
 * Stand-in for Volley's Response listeners under the short names the app uses (com.a.a.r.b,
 * com.a.a.r.a_2): each extends the real com.android.volley.Response listener and hands its call
 * on to the short-named method, so these listeners go straight into real Volley requests.
 */
package com.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Holder of the two listener types, as Volley's Response is.
 */
public class r {

	/**
	 * Response.Listener: a(T) gets the parsed reply.
	 */
	public interface b<T> extends Response.Listener<T> {
		void a(T response);

		@Override
		default void onResponse(T response) {
			a(response);
		}
	}

	/**
	 * Response.ErrorListener: a(w) gets the error, wrapped in w unless it already is one.
	 */
	public interface a_2 extends Response.ErrorListener {
		void a(w error);

		@Override
		default void onErrorResponse(VolleyError error) {
			a(error instanceof w ? (w) error : new w(error));
		}
	}
}

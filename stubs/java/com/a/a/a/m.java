/*
 * Stand-in for Volley's toolbox entry class under the short name the app uses (com.a.a.a.m):
 * makes a real com.android.volley.toolbox.Volley request queue.
 */
package com.a.a.a;

import android.content.Context;

import com.a.a.p;
import com.android.volley.toolbox.Volley;

/**
 * Volley: builds started request queues.
 */
public class m {

	/**
	 * newRequestQueue: a started queue with its disk cache under the context's cache dir.
	 */
	public static p a(Context context) {
		return new p(Volley.newRequestQueue(context));
	}
}

/*
 * Stand-in for Picasso's MemoryPolicy under the short name the app uses (com.d.a.x): each value
 * names the real com.squareup.picasso.MemoryPolicy.
 */
package com.d.a;

import com.squareup.picasso.MemoryPolicy;

/**
 * Memory cache policy of one image request.
 */
public enum x {
	/** Skips the memory cache when reading. */
	NO_CACHE(MemoryPolicy.NO_CACHE),
	/** Keeps the result out of the memory cache. */
	NO_STORE(MemoryPolicy.NO_STORE);

	final MemoryPolicy policy;

	x(MemoryPolicy policy) {
		this.policy = policy;
	}
}

/*
 * Stand-in for Picasso's RequestCreator under a short name in the app's short-named package
 * (com.d.a.ae; the app never names it): hands each call on to the real
 * com.squareup.picasso.RequestCreator.
 */
package com.d.a;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

/**
 * One image request being built; into(ImageView) starts it.
 */
public class ae {
	private final RequestCreator creator;

	ae(RequestCreator creator) {
		this.creator = creator;
	}

	/**
	 * placeholder: drawable shown while loading.
	 */
	public ae a(int placeholderResId) {
		creator.placeholder(placeholderResId);
		return this;
	}

	/**
	 * error: drawable shown when loading fails.
	 */
	public ae b(int errorResId) {
		creator.error(errorResId);
		return this;
	}

	/**
	 * fit: resizes the image to the view's size.
	 */
	public ae a() {
		creator.fit();
		return this;
	}

	/**
	 * centerCrop.
	 */
	public ae c() {
		creator.centerCrop();
		return this;
	}

	/**
	 * centerInside.
	 */
	public ae d() {
		creator.centerInside();
		return this;
	}

	/**
	 * memoryPolicy: how the memory cache is used for this request.
	 */
	public ae a(x policy, x... additional) {
		com.squareup.picasso.MemoryPolicy[] more = new com.squareup.picasso.MemoryPolicy[additional.length];
		for (int k = 0; k < additional.length; k++) {
			more[k] = additional[k].policy;
		}
		creator.memoryPolicy(policy.policy, more);
		return this;
	}

	/**
	 * into: loads the image into the view.
	 */
	public void a(ImageView target) {
		creator.into(target);
	}
}

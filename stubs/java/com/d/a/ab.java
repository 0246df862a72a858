/*
 * Stand-in for Picasso under the short name the app uses (com.d.a.ab): hands each call on to the
 * real com.squareup.picasso.Picasso.
 */
package com.d.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Image loader; the real shared Picasso instance does the work.
 */
public class ab {
	private final Picasso picasso;

	private ab(Picasso picasso) {
		this.picasso = picasso;
	}

	/**
	 * with: the loader shared by the whole application.
	 */
	public static ab a(Context context) {
		return new ab(Picasso.with(context));
	}

	/**
	 * load: an image from a URL.
	 */
	public ae a(String path) {
		return new ae(picasso.load(path));
	}

	/**
	 * load: an image from a file.
	 */
	public ae a(File file) {
		return new ae(picasso.load(file));
	}
}

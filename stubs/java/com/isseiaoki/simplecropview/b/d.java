/*
 * Stand-in for the SimpleCropView library's save callback (not served).
 */
package com.isseiaoki.simplecropview.b;

import android.net.Uri;

/** Told when the cropped image has been written (SaveCallback). */
public interface d {
	/** The PNG was written to this Uri. */
	void a(Uri saved);

	/** The PNG could not be written. */
	void a();
}

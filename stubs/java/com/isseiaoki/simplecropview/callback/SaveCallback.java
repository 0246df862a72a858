/*
 * Stand-in for the SimpleCropView library's save callback (not served).
 */
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/** Told when the cropped image has been written. */
public interface SaveCallback {
	/** The PNG was written to this Uri. */
	void onSuccess(Uri saved);

	/** The PNG could not be written. */
	void onError();
}

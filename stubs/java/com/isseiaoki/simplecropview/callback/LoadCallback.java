/*
 * Stand-in for the SimpleCropView library's load callback (not served).
 */
package com.isseiaoki.simplecropview.callback;

/** Told when an image has loaded into the crop view. */
public interface LoadCallback {
	/** The image loaded and shows. */
	void onSuccess();

	/** The image could not be read. */
	void onError();
}

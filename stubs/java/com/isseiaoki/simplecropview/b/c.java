/*
 * Stand-in for the SimpleCropView library's load callback (not served).
 */
package com.isseiaoki.simplecropview.b;

/** Told when an image has loaded into the crop view (LoadCallback). */
public interface c {
	/** The image loaded and shows. */
	void a();

	/** The image could not be read. */
	void b();
}

/*
 * Stand-in for the SimpleCropView library's crop callback (not served).
 */
package com.isseiaoki.simplecropview.b;

import android.graphics.Bitmap;

/** Told of the cropped bitmap (CropCallback). */
public interface b {
	/** The frame was cropped. */
	void a(Bitmap cropped);

	/** Nothing could be cropped. */
	void a();
}

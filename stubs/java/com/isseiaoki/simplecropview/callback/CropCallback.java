/*
 * Stand-in for the SimpleCropView library's crop callback (not served).
 */
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/** Told of the cropped bitmap. */
public interface CropCallback {
	/** The frame was cropped. */
	void onSuccess(Bitmap cropped);

	/** Nothing could be cropped. */
	void onError();
}

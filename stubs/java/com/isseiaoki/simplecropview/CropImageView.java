/*
 * Stand-in for the SimpleCropView library's CropImageView (not served): an ImageView that loads an
 * image from a Uri, rotates it, and crops the centred square frame it draws, saving it as PNG.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {

	/** Longest side, in pixels, of a loaded image. */
	private static final int MAX_SIDE = 2048;

	/** Turns of the image. */
	public enum RotateDegrees {
		ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270);

		final int degrees;

		RotateDegrees(int degrees) {
			this.degrees = degrees;
		}
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Paint dimPaint = new Paint();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		dimPaint.setColor(0x99000000);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	/** Loads the image at source (file: or content:) and tells callback on the main thread. */
	public void startLoad(Uri source, final LoadCallback callback) {
		final Bitmap loaded = decode(source);
		if (loaded != null) {
			setImageBitmap(loaded);
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				if (loaded != null) {
					callback.onSuccess();
				} else {
					callback.onError();
				}
			}
		});
	}

	/** Turns the shown image clockwise. */
	public void rotateImage(RotateDegrees degrees) {
		Bitmap source = currentBitmap();
		if (source == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees.degrees);
		setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
	}

	/** Crops the frame, hands it to cropCallback, then saves it as PNG to saveUri. */
	public void startCrop(final Uri saveUri, final CropCallback cropCallback,
			final SaveCallback saveCallback) {
		Bitmap source = currentBitmap();
		final Bitmap cropped;
		if (source == null) {
			cropped = null;
		} else {
			int side = Math.min(source.getWidth(), source.getHeight());
			cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
					(source.getHeight() - side) / 2, side, side);
		}
		final boolean saved = cropped != null && save(cropped, saveUri);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (cropped == null) {
					if (cropCallback != null) {
						cropCallback.onError();
					}
					if (saveCallback != null) {
						saveCallback.onError();
					}
					return;
				}
				if (cropCallback != null) {
					cropCallback.onSuccess(cropped);
				}
				if (saveCallback != null) {
					if (saved) {
						saveCallback.onSuccess(saveUri);
					} else {
						saveCallback.onError();
					}
				}
			}
		});
	}

	private Bitmap currentBitmap() {
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		return null;
	}

	/** Reads the image, scaled down by a power of two to at most MAX_SIDE; null if unreadable. */
	private Bitmap decode(Uri source) {
		if (source == null) {
			return null;
		}
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			InputStream in = getContext().getContentResolver().openInputStream(source);
			try {
				BitmapFactory.decodeStream(in, null, bounds);
			} finally {
				in.close();
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
				options.inSampleSize *= 2;
			}
			in = getContext().getContentResolver().openInputStream(source);
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	/** Writes the bitmap as PNG: file: to its path, anything else through the ContentResolver. */
	private boolean save(Bitmap bitmap, Uri saveUri) {
		if (saveUri == null) {
			return false;
		}
		try {
			OutputStream out;
			if ("file".equals(saveUri.getScheme())) {
				out = new FileOutputStream(new File(saveUri.getPath()));
			} else {
				out = getContext().getContentResolver().openOutputStream(saveUri);
			}
			if (out == null) {
				return false;
			}
			try {
				return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException | RuntimeException e) {
			return false;
		}
	}

	/** Draws the crop frame: the centred square of the shown image, the rest dimmed. */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		getImageMatrix().mapRect(image);
		image.offset(getPaddingLeft(), getPaddingTop());
		float side = Math.min(image.width(), image.height());
		RectF frame = new RectF(image.centerX() - side / 2, image.centerY() - side / 2,
				image.centerX() + side / 2, image.centerY() + side / 2);
		Path dim = new Path();
		dim.setFillType(Path.FillType.EVEN_ODD);
		dim.addRect(image, Path.Direction.CW);
		dim.addRect(frame, Path.Direction.CW);
		canvas.drawPath(dim, dimPaint);
		canvas.drawRect(frame, framePaint);
	}
}

// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout that draws its BaiduMap's state and passes taps on it to the map's listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A map view usable from layouts and code. Its only child is the info window shown, if any.
 */
public class MapView extends FrameLayout {
	private final BaiduMap map;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		map = new BaiduMap(this);
	}

	/**
	 * The map of this view.
	 */
	public BaiduMap getMap() {
		return map;
	}

	/**
	 * The stand-in map draws no zoom or scale controls.
	 */
	public void showZoomControls(boolean show) {
	}

	public void showScaleControl(boolean show) {
	}

	/**
	 * The stand-in map has no render thread to resume.
	 */
	public void onResume() {
	}

	/**
	 * The stand-in map has no render thread to pause.
	 */
	public void onPause() {
	}

	/**
	 * Releases the map: its overlays, info window and listeners go.
	 */
	public void onDestroy() {
		map.clear();
		map.setOnMapClickListener(null);
		map.setOnMarkerClickListener(null);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		map.layoutInfoWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		map.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			return map.onTap(event.getX(), event.getY());
		}
		return true;
	}
}

// Stand-in for the Baidu map SDK's BaiduMap: the state of one map view (status, overlays, info window, my-location layer, listeners), drawn and tapped through its view.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a MapView or TextureMapView. Status changes apply at once (animations have no
 * frames here); the view redraws on the main thread. Tests read the state through getOverlays(),
 * getMarkers(), getInfoWindow(), getMapStatus() and getLocationData().
 */
public class BaiduMap {
	/** Status of a new map: the centre of Beijing at zoom 12. */
	private static final MapStatus DEFAULT_STATUS = new MapStatus(new LatLng(39.915119, 116.403963), 12f);
	private static final int BACKGROUND = 0xFFF2EFE9;
	private static final int GRID = 0xFFE2DED6;
	private static final int PIN = 0xFFE0453A;
	private static final int MY_LOCATION = 0xFF3D9BFF;

	/**
	 * Taps on the map outside markers.
	 */
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	/**
	 * Taps on markers.
	 */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final ViewGroup host;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final SparseArray<Drawable> icons = new SparseArray<Drawable>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Runnable refresher = new Runnable() {
		@Override
		public void run() {
			refresh();
		}
	};
	private volatile MapStatus status = DEFAULT_STATUS;
	private boolean myLocationEnabled;
	private MyLocationConfiguration locationConfiguration;
	private MyLocationData locationData;
	private InfoWindow infoWindow;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(ViewGroup host) {
		this.host = host;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		refresh();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
		refresh();
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
		refresh();
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	/**
	 * Applies a status change at once. Safe from any thread.
	 */
	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status, host.getWidth(), host.getHeight());
		refresh();
	}

	/**
	 * Same as setMapStatus: the stand-in map has no animation frames.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	/**
	 * Same as setMapStatus; the duration in milliseconds is not played out.
	 */
	public void animateMapStatus(MapStatusUpdate update, int durationMs) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public Projection getProjection() {
		return new Projection(status, host.getWidth(), host.getHeight());
	}

	/**
	 * Adds a marker or polyline; answers the overlay made (a Marker for MarkerOptions).
	 */
	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay(this);
		overlays.add(overlay);
		refresh();
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
		refresh();
	}

	/**
	 * Overlays in the order they were added.
	 */
	public List<Overlay> getOverlays() {
		return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
	}

	/**
	 * The markers among the overlays, in the order they were added.
	 */
	public List<Marker> getMarkers() {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay overlay : overlays) {
			if (overlay instanceof Marker) markers.add((Marker) overlay);
		}
		return markers;
	}

	/**
	 * Removes every overlay and the info window.
	 */
	public void clear() {
		overlays.clear();
		hideInfoWindow();
		refresh();
	}

	/**
	 * Shows the window's view on the map above its point, replacing any window shown.
	 */
	public void showInfoWindow(InfoWindow window) {
		if (infoWindow != null && infoWindow.view != window.view) {
			host.removeView(infoWindow.view);
		}
		infoWindow = window;
		View view = window.view;
		if (view.getParent() != host) {
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			host.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		refresh();
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			host.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	/**
	 * The window shown, or null.
	 */
	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/**
	 * Lays out and redraws the view on the main thread.
	 */
	void refresh() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mainHandler.post(refresher);
			return;
		}
		host.requestLayout();
		host.invalidate();
	}

	/**
	 * Puts the info window's view above its point; called from the view's onLayout.
	 */
	void layoutInfoWindow() {
		if (infoWindow == null) return;
		View view = infoWindow.view;
		Point point = getProjection().toScreenLocation(infoWindow.position);
		int left = point.x - view.getMeasuredWidth() / 2;
		int bottom = point.y + infoWindow.yOffset;
		view.layout(left, bottom - view.getMeasuredHeight(), left + view.getMeasuredWidth(), bottom);
	}

	/**
	 * Draws the base map, polylines, markers and the device position.
	 */
	void draw(Canvas canvas) {
		float density = host.getResources().getDisplayMetrics().density;
		canvas.drawColor(BACKGROUND);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(GRID);
		paint.setStrokeWidth(density);
		float step = 48 * density;
		for (float x = step; x < host.getWidth(); x += step) {
			canvas.drawLine(x, 0, x, host.getHeight(), paint);
		}
		for (float y = step; y < host.getHeight(); y += step) {
			canvas.drawLine(0, y, host.getWidth(), y, paint);
		}

		Projection projection = getProjection();
		for (Overlay overlay : overlays) {
			if (!(overlay instanceof Polyline)) continue;
			Polyline line = (Polyline) overlay;
			paint.setColor(line.getColor());
			paint.setStrokeWidth(line.getWidth());
			Point last = null;
			for (LatLng point : line.getPoints()) {
				Point p = projection.toScreenLocation(point);
				if (last != null) canvas.drawLine(last.x, last.y, p.x, p.y, paint);
				last = p;
			}
		}

		paint.setStyle(Paint.Style.FILL);
		for (Overlay overlay : overlays) {
			if (!(overlay instanceof Marker)) continue;
			Marker marker = (Marker) overlay;
			Point p = projection.toScreenLocation(marker.getPosition());
			if (marker.getIcon() != null) {
				Drawable icon = icon(marker.getIcon());
				icon.setBounds(p.x - icon.getBounds().width() / 2, p.y - icon.getBounds().height(), p.x + icon.getBounds().width() / 2, p.y);
				icon.draw(canvas);
				icon.setBounds(0, 0, icon.getBounds().width(), icon.getBounds().height());
			} else {
				paint.setColor(PIN);
				canvas.drawCircle(p.x, p.y - 12 * density, 10 * density, paint);
			}
		}

		if (myLocationEnabled && locationData != null) {
			Point p = projection.toScreenLocation(new LatLng(locationData.latitude, locationData.longitude));
			paint.setColor(locationConfiguration != null ? locationConfiguration.accuracyCircleFillColor : 0x4d3d9bff);
			canvas.drawCircle(p.x, p.y, (float) (locationData.accuracy / projection.metersPerPixel()), paint);
			if (locationConfiguration != null && locationConfiguration.customMarker != null) {
				Drawable icon = icon(locationConfiguration.customMarker);
				int w = icon.getBounds().width(), h = icon.getBounds().height();
				icon.setBounds(p.x - w / 2, p.y - h / 2, p.x + w / 2, p.y + h / 2);
				icon.draw(canvas);
				icon.setBounds(0, 0, w, h);
			} else {
				paint.setColor(MY_LOCATION);
				canvas.drawCircle(p.x, p.y, 7 * density, paint);
				paint.setColor(Color.WHITE);
				canvas.drawCircle(p.x, p.y, 3 * density, paint);
			}
		}
	}

	/**
	 * A tap at a pixel of the view: the topmost marker under it goes to the marker listener,
	 * anywhere else to the map listener. Answers whether a listener was there to take it.
	 */
	boolean onTap(float x, float y) {
		Projection projection = getProjection();
		float density = host.getResources().getDisplayMetrics().density;
		List<Marker> markers = getMarkers();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			Point p = projection.toScreenLocation(marker.getPosition());
			float halfWidth = 12 * density, height = 24 * density;
			if (marker.getIcon() != null) {
				Drawable icon = icon(marker.getIcon());
				halfWidth = icon.getBounds().width() / 2f;
				height = icon.getBounds().height();
			}
			if (x >= p.x - halfWidth && x <= p.x + halfWidth && y >= p.y - height && y <= p.y) {
				if (markerClickListener == null) return false;
				markerClickListener.onMarkerClick(marker);
				return true;
			}
		}
		if (mapClickListener == null) return false;
		mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
		return true;
	}

	/**
	 * The drawable of an icon, loaded once, its bounds set to its size (32 dp when it has none).
	 */
	private Drawable icon(BitmapDescriptor descriptor) {
		Drawable drawable = icons.get(descriptor.resourceId);
		if (drawable == null) {
			drawable = host.getContext().getResources().getDrawable(descriptor.resourceId, host.getContext().getTheme());
			int size = (int) (32 * host.getResources().getDisplayMetrics().density);
			int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
			int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
			drawable.setBounds(0, 0, w, h);
			icons.put(descriptor.resourceId, drawable);
		}
		return drawable;
	}
}

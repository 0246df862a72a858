package com.melsabex.driverhost.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header above the content (the second child). Dragging
 * up shrinks the header away; dragging down grows it back, but only while the listener says the
 * content is scrolled to its top.
 */
public class StickyLayout extends LinearLayout {

	/**
	 * Tells whether the content is at its top, so a downward drag may open the header.
	 */
	public interface StickyScrollListener {
		boolean isatTop(MotionEvent event);
	}

	private StickyScrollListener stickyScrollListener;
	private View header;
	/** Full height of the header, taken at the first layout; -1 until then. */
	private int headerFullHeight = -1;
	private int headerHeight;
	private final int touchSlop;
	private float downX;
	private float downY;
	private float lastY;

	public StickyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setStickyScrollListener(StickyScrollListener listener) {
		stickyScrollListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// With a single child there is no header to move.
		if (headerFullHeight == -1 && getChildCount() > 1) {
			header = getChildAt(0);
			headerFullHeight = header.getHeight();
			headerHeight = headerFullHeight;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (header == null) {
			return false;
		}
		boolean intercept = false;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
					if (dy < 0 && headerHeight > 0) {
						intercept = true;
					} else if (dy > 0 && headerHeight < headerFullHeight && stickyScrollListener != null
							&& stickyScrollListener.isatTop(ev)) {
						intercept = true;
					}
				}
				break;
		}
		lastY = ev.getY();
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (header == null) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			setHeaderHeight(headerHeight + (int) (event.getY() - lastY));
		}
		lastY = event.getY();
		return true;
	}

	private void setHeaderHeight(int height) {
		headerHeight = Math.max(0, Math.min(height, headerFullHeight));
		header.getLayoutParams().height = headerHeight;
		header.requestLayout();
	}
}

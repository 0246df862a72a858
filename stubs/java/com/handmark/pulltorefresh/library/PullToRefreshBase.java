/*
 * Stand-in for the PullToRefresh library's PullToRefreshBase (not served): a vertical layout that
 * holds one refreshable view and calls its listener when the user pulls past either end, by an
 * overscroll drag or by pullDown()/pullUp().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Drag distance, in dp, past which a released pull refreshes. */
	private static final int PULL_DISTANCE_DP = 64;

	/** Which ends of the view may be pulled. */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean pullsFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean pullsFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** Told when the user pulls the start (down) or the end (up) of the view. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final int touchSlop;
	private final float pullDistance;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private boolean pulling;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Makes the view that is scrolled and refreshed. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its first row at its top edge. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the refreshable view shows its last row at its bottom edge. */
	protected abstract boolean isReadyForPullEnd();

	/** Shows or hides the start/end indicator; text null hides both. */
	protected abstract void showIndicator(boolean start, String text);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** Ends the refresh that a pull started. */
	public final void onRefreshComplete() {
		refreshing = false;
		showIndicator(true, null);
	}

	/** Pulls the start of the view; returns whether the listener was told. */
	public final boolean pullDown() {
		if (refreshing || !mode.pullsFromStart()) {
			return false;
		}
		refreshing = true;
		showIndicator(true, "正在刷新…");
		if (listener != null) {
			listener.onPullDownToRefresh(this);
		}
		return true;
	}

	/** Pulls the end of the view; returns whether the listener was told. */
	public final boolean pullUp() {
		if (refreshing || !mode.pullsFromEnd()) {
			return false;
		}
		refreshing = true;
		showIndicator(false, "正在加载…");
		if (listener != null) {
			listener.onPullUpToRefresh(this);
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!refreshing && !pulling) {
					float dy = event.getY() - downY;
					if (dy > touchSlop && mode.pullsFromStart() && isReadyForPullStart()) {
						pulling = true;
					} else if (dy < -touchSlop && mode.pullsFromEnd() && isReadyForPullEnd()) {
						pulling = true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				pulling = false;
				break;
			default:
				break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dy = event.getY() - downY;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Nothing below took the touch: this view follows the drag itself.
				downY = event.getY();
				pulling = false;
				return mode != Mode.DISABLED;
			case MotionEvent.ACTION_MOVE:
				if (refreshing) {
					return true;
				}
				if (!pulling) {
					if (dy > touchSlop && mode.pullsFromStart() && isReadyForPullStart()) {
						pulling = true;
					} else if (dy < -touchSlop && mode.pullsFromEnd() && isReadyForPullEnd()) {
						pulling = true;
					}
				}
				if (pulling) {
					boolean start = dy > 0;
					if (Math.abs(dy) >= pullDistance) {
						showIndicator(start, "松开刷新");
					} else {
						showIndicator(start, start ? "下拉刷新" : "上拉加载");
					}
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (pulling) {
					pulling = false;
					showIndicator(true, null);
					if (dy >= pullDistance) {
						pullDown();
					} else if (dy <= -pullDistance) {
						pullUp();
					}
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				if (pulling && !refreshing) {
					showIndicator(true, null);
				}
				pulling = false;
				return true;
			default:
				return true;
		}
	}
}

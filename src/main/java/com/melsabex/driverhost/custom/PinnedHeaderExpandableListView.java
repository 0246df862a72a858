package com.melsabex.driverhost.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * Expandable list that keeps the header of the group at the top pinned above the rows. The next
 * group's row pushes the pinned header up as it arrives.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	/**
	 * Makes the pinned header and fills it for a group.
	 */
	public interface PinnedHeaderProvider {
		View createHeaderView();

		void configureHeader(View headerView, int groupPosition);
	}

	private PinnedHeaderProvider headerProvider;
	private View headerView;
	private int headerWidth;
	private int headerHeight;
	/** False while no group is at the top (empty list), so nothing is pinned. */
	private boolean headerVisible;

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnHeaderUpdateListener(PinnedHeaderProvider provider) {
		headerProvider = provider;
		headerView = provider == null ? null : provider.createHeaderView();
		requestLayout();
		refreshHeader();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		refreshHeader();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerView != null && headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		refreshHeader();
	}

	/**
	 * Fills the header for the group at the top and moves it up while the next group's row
	 * overlaps it.
	 */
	private void refreshHeader() {
		if (headerView == null) {
			return;
		}
		int firstPosition = getFirstVisiblePosition();
		int firstGroup = getPackedPositionGroup(getExpandableListPosition(firstPosition));
		headerVisible = firstGroup >= 0;
		if (!headerVisible) {
			return;
		}
		int offset = 0;
		int nextGroup = getPackedPositionGroup(getExpandableListPosition(firstPosition + 1));
		View nextRow = getChildAt(1);
		if (nextGroup == firstGroup + 1 && nextRow != null && nextRow.getTop() < headerHeight) {
			offset = nextRow.getTop() - headerHeight;
		}
		headerProvider.configureHeader(headerView, firstGroup);
		headerView.layout(0, offset, headerWidth, headerHeight + offset);
		invalidate();
	}
}

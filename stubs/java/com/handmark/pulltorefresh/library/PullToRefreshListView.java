/*
 * Stand-in for the PullToRefresh library's PullToRefreshListView (not served): a ListView with one
 * header row (the pull-down indicator, so item positions start at 1) and a footer row (the pull-up
 * indicator).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Header and footer are plain grey text rows in frames that collapse while hidden, and
 * showIndicator sets their text; the library shows loading layouts with an image and animation
 * instead.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private TextView headerText;
	private TextView footerText;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		headerText = indicatorText(context);
		listView.addHeaderView(wrap(context, headerText), null, false);
		footerText = indicatorText(context);
		listView.addFooterView(wrap(context, footerText), null, false);
		return listView;
	}

	private static TextView indicatorText(Context context) {
		TextView text = new TextView(context);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(0xff888888);
		text.setVisibility(View.GONE);
		return text;
	}

	/** A frame that takes no height while the indicator inside is hidden. */
	private static View wrap(Context context, TextView text) {
		FrameLayout frame = new FrameLayout(context);
		frame.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return frame;
	}

	@Override
	protected void showIndicator(boolean start, String text) {
		TextView shown = start ? headerText : footerText;
		TextView hidden = start ? footerText : headerText;
		hidden.setVisibility(View.GONE);
		if (text == null) {
			shown.setVisibility(View.GONE);
		} else {
			shown.setText(text);
			shown.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	/** Shows the given view in place of the list while the adapter has no rows. */
	public void setEmptyView(View emptyView) {
		// An empty view that already has a parent stays where it is in this stub, while the
		// library moves it from that parent into its own frame over the list.
		if (emptyView.getParent() == null) {
			addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		getRefreshableView().setEmptyView(emptyView);
	}
}

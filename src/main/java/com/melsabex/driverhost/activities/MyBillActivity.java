/*
 * Shows the user's bills in an expandable list with one group per month and a month header pinned
 * at the top while scrolling. onCreate binds the views and starts the bill request for pageNumber,
 * passing this activity to the request callback. renderBills turns the response rows into two
 * parallel lists, monthGroups and monthBills, indexed by the same group position. BillAdapter and
 * configureHeader both read these lists. currentMonth lets the group labels, header labels and
 * child labels show "本月" for rows of the current month.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.BillResp;
import com.melsabex.driverhost.bean.response.BillResp.RowsBean;
import com.melsabex.driverhost.bean.response.BillResp.RowsBean.DataBean;
import com.melsabex.driverhost.custom.LoadingDialog;
import com.melsabex.driverhost.custom.PinnedHeaderExpandableListView;
import com.melsabex.driverhost.custom.StickyLayout;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.FormatUtils;
import com.melsabex.driverhost.util.NetworkUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class MyBillActivity extends TitleBarActivity implements OnChildClickListener, OnGroupClickListener,
		PinnedHeaderExpandableListView.PinnedHeaderProvider, StickyLayout.StickyScrollListener {
	private BillAdapter adapter;
	/**
	 * Group data: one entry per response row, in row order, holding the month string and how many
	 * bills it has.
	 */
	private ArrayList<MonthGroup> monthGroups;
	/**
	 * Child data, parallel to monthGroups: index i holds the bills of group i and is never null,
	 * because renderBills swaps a null row list for an empty one.
	 */
	private ArrayList<List<DataBean>> monthBills;
	private PinnedHeaderExpandableListView listView;
	private StickyLayout stickyLayout;

	/**
	 * Sent with the bill request. Nothing in this class changes it, so it stays 1.
	 */
	private int pageNumber = 1;
	/**
	 * Device month in "yyyy-MM" form. It is compared by equality with each row's month string, so
	 * both must use exactly this format for "本月" to appear.
	 */
	private String currentMonth;

	// 空页面
	private LinearLayout emptyView;

	// 加载界面
	private LoadingDialog loadingDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bill);

		bindViews();
		loadBills();

		// Format the current calendar time so it can be matched against the months the server
		// returns.
		Date date = new GregorianCalendar().getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		currentMonth = sdf.format(date);

	}

	private void bindListeners() {
		listView.setOnHeaderUpdateListener(this);
		listView.setOnChildClickListener(this);
		listView.setOnGroupClickListener(this);
	}

	/**
	 * Offline, it shows the clickable empty view and sends no request. Online, it shows the
	 * loading dialog and asks for the current page.
	 */
	final void loadBills(){
		if (!NetworkUtils.isNetworkAvailable(this)) {
			toggleEmptyView(true);
		}else{
			showLoading("正在加载");
			ApiService.getBills(this, pageNumber, new BillRequestCallback(this, BillResp.class, "帐单查询"));
		}
	}

	/**
	 * Same effect as toggleEmptyView; both do nothing until bindViews has found emptyView.
	 */
	void setEmptyVisible(boolean show) {
		if (emptyView != null) {
			if (show) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		}
	}
	void toggleEmptyView(boolean show) {
		if (emptyView != null) {
			emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	private void bindViews() {
		listView = (PinnedHeaderExpandableListView) findViewById(R.id.expandablelist);
		stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
		// Registering here lets StickyLayout call isatTop on this activity while the user drags.
		stickyLayout.setStickyScrollListener(this);

		//空位
		emptyView = (LinearLayout) findViewById(R.id.emptyPlaceHolder);
		// The empty placeholder is clickable, with a listener that holds this activity.
		emptyView.setOnClickListener(new BillRetryClickListener(this));
	}

	@Override
	public String getTitleText() {
		return "我的帐单";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}

	/**
	 * 填充数据
	 */
	void renderBills(BillResp resp) {
		// It rebuilds both lists from scratch on every call. For example, two rows, the first with
		// 3 bills and the second with null data, give group counts 3 and 0 and child lists [3
		// bills] and [].
		monthGroups = new ArrayList<MonthGroup>();
		//生成分组数据
		List<RowsBean> rows = resp.getRows();
		for (int i = 0; i < rows.size(); i++) {
			MonthGroup monthGroup = new MonthGroup();
			monthGroup.month = rows.get(i).getM();
			List<DataBean> datas = rows.get(i).getData();
			monthGroup.count = (datas == null ? 0 : datas.size());
			monthGroups.add(monthGroup);
		}
		//生成子数据
		monthBills = new ArrayList<List<DataBean>>();
		for (int i = 0; i < monthGroups.size(); i++) {
			// Reads rows by the group index, which works because monthGroups was filled one-to-one
			// from rows just above.
			List<DataBean> detailData = rows.get(i).getData();
			if (detailData == null) {
				detailData = new ArrayList<DataBean>();
			}
			monthBills.add(detailData);
		}

		adapter = new BillAdapter(this);
		listView.setAdapter(adapter);
		// With a new adapter every group starts collapsed, so the flat count equals the group
		// count. That bound is fixed before the loop, so expanding groups, which adds child rows,
		// does not change it.
		int groupCount = listView.getCount();
		for (int i = 0; i < groupCount; i++) {
			listView.expandGroup(i);
		}

		// Listeners are attached only after the adapter exists, because configureHeader reads
		// adapter.getGroup and would fail on a null adapter.
		bindListeners();

	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}

	@Override
	public View createHeaderView() {
		// Uses the same layout as the group rows, so the pinned header matches the row it stands
		// in for.
		ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.group, null);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		return headerView;
	}

	@Override
	public void configureHeader(View header, int groupPosition) {
		// Builds the same label as getGroupView, for example "本月(3条)" for the current month with 3
		// bills, or the raw month string plus the count otherwise.
		MonthGroup monthGroup = (MonthGroup) adapter.getGroup(groupPosition);
		TextView monthView = (TextView) header.findViewById(R.id.group);
		if (monthGroup.month.equals(currentMonth)) {
			monthView.setText("本月" + "(" + monthGroup.count + "条)");
		} else {
			monthView.setText(monthGroup.month + "(" + monthGroup.count + "条)");
		}
	}

	@Override
	public boolean isatTop(MotionEvent e) {
		// Returns true only when item 0 is the first visible row and its top edge is not scrolled
		// above the list. With no child views, such as before any data arrives, it returns false.
		boolean isatTop = false;
		if (listView.getFirstVisiblePosition() == 0) {
			View view = listView.getChildAt(0);
			if (view != null && view.getTop() >= 0) {
				isatTop = true;
			}
		}
		return isatTop;
	}

	@Override
	public void dismissLoading() {
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
		}
	}
	@Override
	public void showLoading(String message) {
		// The message is used only when the dialog is first created. Later calls reuse the
		// existing dialog and ignore the new message.
		if (this.loadingDialog == null) {
			this.loadingDialog = new LoadingDialog(this, message, false);
		} else {
			this.loadingDialog.show();
		}
	}

	class MonthGroup {
		String month;
		int count;
	}

	/**
	 * Reads the outer activity's monthGroups and monthBills directly, so renderBills must fill
	 * both before setting the adapter.
	 */
	class BillAdapter extends BaseExpandableListAdapter {
		private Context context;
		private LayoutInflater inflater;

		public BillAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getGroupCount() {
			return monthGroups.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Rows built by renderBills are never null, so the null branch only guards against
			// other callers.
			return monthBills.get(groupPosition) != null ? monthBills.get(groupPosition).size() : 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return monthGroups.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return monthBills.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Child ids restart at 0 in each group, so they are unique only within one group.
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		/**
		 * 定义月份布局
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Standard holder reuse: a recycled convertView carries its GroupHolder in the tag,
			// which avoids repeated findViewById calls.
			GroupHolder groupHolder;
			if (convertView == null) {
				groupHolder = new GroupHolder();
				convertView = inflater.inflate(R.layout.group, null);
				groupHolder.titleView = (TextView) convertView.findViewById(R.id.group);
				groupHolder.iconView = (ImageView) convertView.findViewById(R.id.image);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (GroupHolder) convertView.getTag();
			}

			MonthGroup monthGroup = (MonthGroup) getGroup(groupPosition);
			if (currentMonth.equals(monthGroup.month)) {
				groupHolder.titleView.setText("本月" + "(" + monthGroup.count + "条)");
			} else {
				groupHolder.titleView.setText(monthGroup.month + "(" + monthGroup.count + "条)");
			}
			return convertView;
		}

		/**
		 * 定义单项布局
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			BillItemHolder billItemHolder;
			if (convertView == null) {
				billItemHolder = new BillItemHolder();
				convertView = inflater.inflate(R.layout.child, null);
				billItemHolder.monthView = (TextView) convertView.findViewById(R.id.month);
				billItemHolder.dateView = (TextView) convertView.findViewById(R.id.date);
				billItemHolder.iconView = (RoundedImageView) convertView.findViewById(R.id.icon);
				billItemHolder.costView = (TextView) convertView.findViewById(R.id.cost);
				billItemHolder.contentView = (TextView) convertView.findViewById(R.id.content);
				convertView.setTag(billItemHolder);
			} else {
				billItemHolder = (BillItemHolder) convertView.getTag();
			}

			DataBean data = null;
			// Guards a missing list before indexing. childPosition still has to be within
			// getChildrenCount for this group.
			if(monthBills != null && monthBills.get(groupPosition) != null){
				data = monthBills.get(groupPosition).get(childPosition);
			}
			if (data != null) {
				MonthGroup monthGroup = (MonthGroup) getGroup(groupPosition);
				if (monthGroup.month.equals(currentMonth)) {
					// For the current month, the label is "本月" followed by the day number from the
					// bill's cost time and "日".
					billItemHolder.monthView.setText("本月" + FormatUtils.getDayOfMonth(data.getCosttime()) + "日");
				} else {
					// substring(5) drops the "yyyy-" prefix of a yyyy-MM month, so the label
					// becomes the two-digit month, "月", the day number and "日".
					billItemHolder.monthView.setText(monthGroup.month.substring(5) + "月"
							+ FormatUtils.getDayOfMonth(data.getCosttime()) + "日");
				}
				billItemHolder.dateView.setText(FormatUtils.getHourMinute(data.getCosttime()));
				// The amount is shown with exactly two decimals by formatTwoDecimals.
				billItemHolder.costView.setText(FormatUtils.formatTwoDecimals(data.getCostmoney()));
				billItemHolder.contentView.setText(data.getCostType());
			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	class BillItemHolder {
		TextView monthView;
		TextView dateView;
		RoundedImageView iconView;
		TextView costView;
		TextView contentView;
	}

	class GroupHolder {
		TextView titleView;
		ImageView iconView;
	}
}

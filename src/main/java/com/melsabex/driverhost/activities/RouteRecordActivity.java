package com.melsabex.driverhost.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.adapter.RouteRecordAdapter;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.XingChengJiLuResp;
import com.melsabex.driverhost.listeners.BackClickListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Trip records of the bound OBD device between two picked dates, ten a page. The range starts
 * with the last seven days.
 */
public class RouteRecordActivity extends ToolbarActivity {

	Date startDate;
	Date endDate;
	Date today;
	TextView startDateView;
	TextView endDateView;
	int pageIndex = 1;
	int totalPages;
	PullToRefreshListView refreshList;
	View emptyView;
	RouteRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_record);
		bindViews();
		initDates();
		bindListeners();
		loadRecords(this, pageIndex);
	}

	private void bindViews() {
		startDateView = (TextView) findViewById(R.id.startDate);
		endDateView = (TextView) findViewById(R.id.endDate);
		refreshList = (PullToRefreshListView) findViewById(R.id.refreshList);
		emptyView = findViewById(R.id.emptyView);
	}

	/**
	 * today and endDate are copies of the same instant; startDate lies six days earlier, so the
	 * range covers seven days.
	 */
	private void initDates() {
		Calendar calendar = Calendar.getInstance();
		today = calendar.getTime();
		endDate = (Date) today.clone();
		calendar.add(Calendar.DATE, -6);
		startDate = calendar.getTime();
		startDateView.setText(formatDate(startDate));
		endDateView.setText(formatDate(endDate));
	}

	private void bindListeners() {
		startDateView.setOnClickListener(new RouteStartDateClickListener(this));
		endDateView.setOnClickListener(new RouteEndDateClickListener(this));
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		refreshList.setOnRefreshListener(new RouteRefreshListener(this));
		emptyView.setOnClickListener(new RouteRetryClickListener(this));
	}

	/**
	 * Date years count from 1900 and months from 0; the parts are not zero-padded, as the
	 * pickers write them.
	 */
	private static String formatDate(Date date) {
		return (date.getYear() + 1900) + "-" + (date.getMonth() + 1) + "-" + date.getDate();
	}

	/**
	 * Requests one page of the picked range; RouteRecordCallback shows it.
	 */
	static void loadRecords(RouteRecordActivity host, int page) {
		host.showLoading("正在加载");
		ApiService.getTripRecords(host, formatDate(host.startDate), formatDate(host.endDate), page,
				new RouteRecordCallback(host, XingChengJiLuResp.class, "行程记录"));
	}

	/**
	 * Replaces the rows with the first page.
	 */
	static void showRecords(RouteRecordActivity host, XingChengJiLuResp resp) {
		host.adapter = new RouteRecordAdapter(host, resp);
		host.refreshList.setAdapter(host.adapter);
	}

	/**
	 * Adds a later page below the rows shown.
	 */
	static void appendRecords(RouteRecordActivity host, XingChengJiLuResp resp) {
		host.adapter.addRecords(resp.getRows());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoading();
	}

	@Override
	public String getToolbarTitle() {
		return "行程记录";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}
}

package com.melsabex.driverhost.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.adapter.QuickOrderAdapter;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.QuickOrderResp;
import com.melsabex.driverhost.custom.LoadingDialog;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.DialogUtils;

/**
 * Open orders near the driver, ten a page. Each location fix (QuikeOrderLocationListener) loads
 * the list; pulls page it, the filter popup sorts it (filterType, 0 = newest first) and a row
 * opens QuickOrderDetailActivity.
 */
public class QuikeOrderActivity extends ToolbarActivity {
	/**
	 * Names of the filter types, index = filterType.
	 */
	private static final String[] FILTER_NAMES = {"筛选", "距离最近", "出发时间", "价格最高"};

	LoadingDialog loadingDialog;
	QuickOrderResp listResp;
	PullToRefreshListView listView;
	QuickOrderAdapter adapter;
	int totalPage;
	int currentPage = 1;
	int filterType;
	double latitude;
	double longitude;
	/**
	 * The filter popup is either idle (closed) or shown.
	 */
	final int idleState = 0;
	final int shownState = 1;
	int popupState = idleState;
	PopupWindow filterPopup;
	private TextView filterView;
	private LinearLayout emptyTip;
	private TextView refreshView;
	private LocationClient locationClient;
	private BDLocationListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quike_order);
		bindViews();
		bindListeners();
		checkLocationPermission();
	}

	private void bindViews() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		filterView = (TextView) findViewById(R.id.filter);
		emptyTip = (LinearLayout) findViewById(R.id.emptyTip);
		refreshView = (TextView) findViewById(R.id.refresh);
	}

	private void bindListeners() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new QuikeOrderPullListener(this));
		listView.setOnItemClickListener(new QuikeOrderItemClickListener(this));
		filterView.setOnClickListener(new QuikeOrderFilterClickListener(this));
		refreshView.setOnClickListener(new QuikeOrderRefreshListener(this));
	}

	/**
	 * Orders are looked up around the device, so location comes first (518); a refusal after a
	 * rationale goes to LocationPermissionDialog, which opens the settings (448).
	 */
	private void checkLocationPermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			startLocation();
		} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
			new LocationPermissionDialog(this, this, "权限提示", "获取位置权限被拒，请重新设置");
		} else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 518);
		}
	}

	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setOpenGps(true);
		// A scan span of 0 asks for a single fix.
		option.setScanSpan(0);
		locationClient = new LocationClient(this, option);
		locationListener = new QuikeOrderLocationListener(this);
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 518) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startLocation();
			} else {
				new LocationPermissionDialog(this, this, "权限提示", "获取位置权限被拒，请重新设置");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the settings: location starts once the permission is there.
		if (requestCode == 448 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			startLocation();
		}
	}

	/**
	 * Requests currentPage around the last fix, sorted by filterType; QuickOrderListCallback binds
	 * the reply.
	 */
	final void loadOrders() {
		loadingDialog = DialogUtils.showDialog(this, "正在加载", false);
		ApiService.getQuickOrders(this, currentPage, filterType, latitude, longitude,
				new QuickOrderListCallback(this, QuickOrderResp.class, "快速接单"));
	}

	/**
	 * Page 1 replaces the rows, later pages are added below them.
	 */
	final void bindListResp(QuickOrderResp resp) {
		if (currentPage == 1 || adapter == null) {
			adapter = new QuickOrderAdapter(this, resp.getOrders());
			listView.setAdapter(adapter);
		} else {
			adapter.addOrders(resp.getOrders());
		}
	}

	/**
	 * The empty tip (with its refresh button) takes the place of the list.
	 */
	final void showOrHideEmptyTip(boolean show) {
		emptyTip.setVisibility(show ? View.VISIBLE : View.GONE);
		listView.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	/**
	 * Drops the three sort options below the filter bar.
	 */
	final void showFilterPopup() {
		if (filterPopup == null) {
			View content = LayoutInflater.from(this).inflate(R.layout.popup_quike_order_filter, null);
			content.findViewById(R.id.option1).setOnClickListener(new QuikeOrderFilterOption1Listener(this));
			content.findViewById(R.id.option2).setOnClickListener(new QuikeOrderFilterOption2Listener(this));
			content.findViewById(R.id.option3).setOnClickListener(new QuikeOrderFilterOption3Listener(this));
			filterPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A background lets a touch outside close the popup.
			filterPopup.setBackgroundDrawable(new ColorDrawable(0));
			filterPopup.setOutsideTouchable(true);
			filterPopup.setOnDismissListener(new QuikeOrderPopupDismissListener(this));
		}
		filterPopup.showAsDropDown(filterView);
		popupState = shownState;
		filterView.setSelected(true);
	}

	/**
	 * After the popup closes the filter bar names the sort in use.
	 */
	final void resetPopupState() {
		filterView.setSelected(false);
		filterView.setText(FILTER_NAMES[filterType]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		DialogUtils.dismissDialog(loadingDialog);
	}

	@Override
	public String getToolbarTitle() {
		return "快速接单";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}
}

/*
 * Shows one open order and lets the driver grab it. onCreate binds the views, reads the order from
 * the intent, fills the panel, and then starts an asynchronous driving route search whose result
 * goes to QuickOrderRouteCallback. The grab button leads to grabOrder, which keeps its dialog in
 * loadingDialog so that onDestroy can close it. The map view gets the activity's pause, resume and
 * destroy calls, as the map SDK requires.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.OrderResp;
import com.melsabex.driverhost.bean.response.QuickOrderResp.OrdersBean;
import com.melsabex.driverhost.bean.response.QuickOrderResp.OrdersBean.UnloadingPointBean;
import com.melsabex.driverhost.custom.LoadingDialog;
import com.melsabex.driverhost.globle.UrlConstants;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.DialogUtils;
import com.melsabex.driverhost.util.FormatUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * One open order passed as "data": its panel, the driving route from the start through the
 * unloading points on the map, and the grab button (QuickOrderRetryListener).
 */
public class QuickOrderDetailActivity extends ToolbarActivity {

	/**
	 * Null until the first grab; kept so onDestroy can close a grab dialog that is still showing.
	 */
	LoadingDialog loadingDialog;
	OrdersBean orderData;
	String orderId;
	/**
	 * 1 for a ride (ordertype "2", shown without goods), else 0; the grab success goes by it.
	 */
	private int orderType;
	BaiduMap baiduMap;
	DrivingRouteLine routeLine;
	RouteOverlay routeOverlay;
	private TextureMapView mapView;
	private RoutePlanSearch routeSearch;
	private RoundedImageView iconView;
	private TextView nameView;
	private TextView goodTypeView;
	private TextView carTypeView;
	private TextView timeView;
	private TextView fromView;
	private TextView toView;
	private TextView priceView;
	private TextView grabView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_order_detail);
		bindViews();
		readIntent();
		showOrder();
		// The order matters: readIntent must run before showOrder and planRoute, which both read
		// orderData.
		planRoute();
		grabView.setOnClickListener(new QuickOrderRetryListener(this));
	}

	private void bindViews() {
		mapView = (TextureMapView) findViewById(R.id.mapView);
		baiduMap = mapView.getMap();
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
		iconView = (RoundedImageView) findViewById(R.id.icon);
		nameView = (TextView) findViewById(R.id.name);
		goodTypeView = (TextView) findViewById(R.id.goodType);
		carTypeView = (TextView) findViewById(R.id.carType);
		timeView = (TextView) findViewById(R.id.time);
		fromView = (TextView) findViewById(R.id.from);
		toView = (TextView) findViewById(R.id.to);
		priceView = (TextView) findViewById(R.id.price);
		grabView = (TextView) findViewById(R.id.grab);
	}

	private void readIntent() {
		Intent intent = getIntent();
		// The order must be present, because orderId and orderType are read from it right away.
		orderData = (OrdersBean) intent.getSerializableExtra("data");
		orderId = orderData.getOrderid();
		// For example, ordertype "2" gives 1, while "1", any other value or null gives 0, because
		// equals is called on the literal.
		orderType = "2".equals(orderData.getOrdertype()) ? 1 : 0;
	}

	/**
	 * Fills the panel as the list row does: a ride hides goods, car type and price.
	 */
	private void showOrder() {
		// The avatar path is appended to the image base URL, and both the placeholder and the
		// error image are the default head icon. NO_CACHE and NO_STORE keep Picasso from reading
		// this image from its memory cache or storing it there.
		Picasso.with(this).load(UrlConstants.getImageBaseUrl() + orderData.getHeadimg()).fit().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iconView);
		nameView.setText(orderData.getUsername());
		if (orderType == 1) {
			goodTypeView.setVisibility(View.GONE);
			carTypeView.setVisibility(View.GONE);
			priceView.setVisibility(View.GONE);
		} else {
			goodTypeView.setText(orderData.getGoodsname());
			carTypeView.setText(orderData.getModelsname());
			String expensesall = orderData.getExpensesall();
			// A null total shows nothing rather than the ￥ sign alone; otherwise the total goes
			// through formatTwoDecimals.
			priceView.setText(expensesall == null ? "" : "￥ " + FormatUtils.formatTwoDecimals(expensesall));
		}
		timeView.setText(FormatUtils.getDateMinute(orderData.getStarttime()));
		fromView.setText(orderData.getStartaddress());
		// Every unloading point, one a line, in the order they are driven to.
		StringBuilder points = new StringBuilder();
		List<UnloadingPointBean> unloadingPoints = orderData.getUnloadingPoint();
		if (unloadingPoints != null) {
			for (int i = 0; i < unloadingPoints.size(); i++) {
				// A newline goes before every point except the first, so points A, B and C give
				// "A\nB\nC" with no trailing break.
				if (i > 0) {
					points.append("\n");
				}
				points.append(unloadingPoints.get(i).getPointtxt());
			}
		}
		toView.setText(points.toString());
	}

	/**
	 * Start, then every unloading point but the last as a pass-by node, then the last one. The
	 * route comes back to QuickOrderRouteCallback.
	 */
	private void planRoute() {
		List<UnloadingPointBean> unloadingPoints = orderData.getUnloadingPoint();
		// Without points no route is planned and routeSearch is never created, which is why
		// onDestroy checks it for null.
		if (unloadingPoints == null || unloadingPoints.size() == 0) {
			return;
		}
		// The coordinates are held as strings in the bean and are parsed to degrees here.
		LatLng startPoint = new LatLng(Double.parseDouble(orderData.getStartlat()), Double.parseDouble(orderData.getStartlng()));
		List<PlanNode> passNodes = new ArrayList<PlanNode>();
		LatLng endPoint = null;
		for (int i = 0; i < unloadingPoints.size(); i++) {
			UnloadingPointBean pointBean = unloadingPoints.get(i);
			LatLng point = new LatLng(Double.parseDouble(pointBean.getLat()), Double.parseDouble(pointBean.getLng()));
			// For example, with three points P1, P2 and P3, P1 and P2 become pass-by nodes and P3
			// the destination; with one point the pass-by list stays empty.
			if (i != unloadingPoints.size() - 1) {
				passNodes.add(PlanNode.withLocation(point));
			} else {
				endPoint = point;
			}
		}
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(new QuickOrderRouteCallback(this));
		DrivingRoutePlanOption options = new DrivingRoutePlanOption();
		// ECAR_DIS_FIRST asks the planner for the shortest distance.
		options.from(PlanNode.withLocation(startPoint))
				.passBy(passNodes)
				.to(PlanNode.withLocation(endPoint))
				.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
		// The search is asynchronous: drivingSearch returns at once, and the listener set above
		// receives the result.
		routeSearch.drivingSearch(options);
	}

	/**
	 * Asks the server to give the order to this driver; QuickOrderGrabCallback answers.
	 */
	final void grabOrder(String orderId) {
		loadingDialog = DialogUtils.showDialog(this, "正在抢单", false);
		ApiService.getOrder(this, orderId, new QuickOrderGrabCallback(this, OrderResp.class, "抢单", orderType));
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (routeSearch != null) {
			routeSearch.destroy();
		}
		DialogUtils.dismissDialog(loadingDialog);
		mapView.onDestroy();
	}

	@Override
	public String getToolbarTitle() {
		return "订单详情";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}

	/**
	 * Draws the route with the app's own start and end icons.
	 */
	class RouteOverlay extends DrivingRouteOverlay {
		RouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			// Overriding these two markers replaces the overlay's default start and end icons; the
			// other route markers keep their defaults.
			return BitmapDescriptorFactory.fromResource(R.mipmap.start);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return BitmapDescriptorFactory.fromResource(R.mipmap.end);
		}
	}
}

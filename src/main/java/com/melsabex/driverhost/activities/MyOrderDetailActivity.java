/*
 * Shows the details of one order passed in the launching Intent under "data", above a Baidu map.
 * The order of steps in onCreate matters. bindViews must run first to find container and mapView.
 * readIntent copies the order's fields, which addDetailView and planRoute then read. addDetailView
 * inflates a van or car card based on carType and puts it at the top of container. planRoute asks
 * RoutePlanSearch for a driving route from the start through each unloading point, and the result
 * goes to a RouteSearchCallback that holds this activity. The map view's lifecycle is forwarded in
 * onPause, onResume and onDestroy.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.bean.response.MyOrderResp.RowsBean;
import com.melsabex.driverhost.bean.response.MyOrderResp.RowsBean.ExpensesListBean;
import com.melsabex.driverhost.bean.response.MyOrderResp.RowsBean.UnloadingPointBean;
import com.melsabex.driverhost.globle.UrlConstants;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.util.EmptyChecker;
import com.melsabex.driverhost.util.FormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailActivity extends TitleBarActivity{
	/**基本不变*/
	private LinearLayout container;
	private TextureMapView mapView;
	BaiduMap baiduMap;

	private int carType;//车型为 "2" 时为 1，否则为 0
	private RoutePlanSearch routeSearch;
	DrivingRouteLine drivingRouteLine;
	DrivingRouteOverlay routeOverlay;
	
	/**公共参数*/
	private String goodsName;
	private String company;
	private String startTime;
	private String startLat;
	private String startLng;
	private String startAddress;
	/**
	 * Kept in order: the last point is the route's destination, and every earlier one is a
	 * waypoint.
	 */
	private List<UnloadingPointBean> unloadingPoints;
	private String headImg;
	private String userName;
	String userTel;
	private String expensesTotal;
	private String orderId;
	
	private List<ExpensesListBean> expensesList;
	
	private RowsBean order;//原始对象
	private TextView confirmButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_detail);
		
		bindViews();
		readIntent();
		configureMap();
		addDetailView(carType);
		planRoute();
		setupListeners();
	}

	private void setupListeners() {
		
	}

	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// Everything after this cast reads from order, so the "data" extra must hold a
			// RowsBean.
			order = (RowsBean)intent.getSerializableExtra("data");

			carType = order.getCartype().equals("2") ? 1 : 0;
			startLat = order.getStartlat();
			startLng = order.getStartlng();
			unloadingPoints = order.getUnloadingPoint();
			headImg = order.getHeadImg();
			userName = order.getUserName();
			userTel = order.getUserTel();
			goodsName = order.getGoodsname();
			company = order.getUsercompany();
			startTime = order.getStarttime();
			startAddress = order.getStartaddress();
			expensesTotal = order.getExpensesall();
			orderId = order.getOrderid();
			expensesList = order.getExpensesList();
		}
	}

	
	/**
	 * 路线规划算法
	 */
	private void planRoute(){
		// Coordinates arrive as strings and are parsed as floats before being widened to the
		// doubles LatLng takes.
		LatLng startPoint = new LatLng(Float.parseFloat(startLat), Float.parseFloat(startLng));
		List<PlanNode> passNodes = new ArrayList<PlanNode>();
		LatLng destinationLatLng = null;
		// Every point but the last becomes a pass-by node, and the last becomes the destination.
		// For example, points A, B, C give passBy [A, B] and the destination C. A single point
		// gives an empty passBy list.
		for (int i = 0; i < unloadingPoints.size(); i++) {
			UnloadingPointBean pointBean = unloadingPoints.get(i);
			LatLng point = new LatLng(Float.parseFloat(pointBean.getLat()), Float.parseFloat(pointBean.getLng()));
			if (i != unloadingPoints.size() - 1) {
				passNodes.add(PlanNode.withLocation(point));
			}else{
				destinationLatLng = point;
			}
		}
		// The result listener is set before drivingSearch starts, so the answer reaches the
		// callback. The instance is kept in a field so onDestroy can release it.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(new RouteSearchCallback(this));
		DrivingRoutePlanOption options = new DrivingRoutePlanOption();
		options.from(PlanNode.withLocation(startPoint))//添加起点
		.passBy(passNodes)//添加中间点
		.to(PlanNode.withLocation(destinationLatLng))//添加终点
		.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);//设置驾车策略
		routeSearch.drivingSearch(options);
	}
	
	private void configureMap() {
		// 隐藏比例尺和缩放控件
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
	}
	
	/**
	 * In case 0 (van), the card shows goods type and company and calls through
	 * CallDriverClickListener. In case 1 (car), it omits those fields and uses
	 * CallPhoneClickListener. Both cases list the unloading points and compute the same
	 * straight-line distance and price.
	 */
	private void addDetailView(int carType) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = null;
		switch (carType) {
		case 0:
			view = inflater.inflate(R.layout.my_order_detail_van, null);
			RoundedImageView iconView = (RoundedImageView) view.findViewById(R.id.icon);
			TextView nameView = (TextView) view.findViewById(R.id.name);
			TextView phoneView = (TextView) view.findViewById(R.id.phone);
			ImageView callView = (ImageView) view.findViewById(R.id.call);
			callView.setVisibility(View.VISIBLE);
			TextView goodTypeView = (TextView) view.findViewById(R.id.goodType);
			TextView companyView = (TextView) view.findViewById(R.id.company);
			TextView timeView = (TextView) view.findViewById(R.id.time);
			TextView fromView = (TextView) view.findViewById(R.id.from);
			TextView fromMeView = (TextView) view.findViewById(R.id.fromMe);
			TextView distanceView = (TextView) view.findViewById(R.id.distance);
			TextView priceView = (TextView) view.findViewById(R.id.price);
			TextView noticeView = (TextView) view.findViewById(R.id.notice);
			LinearLayout unloadingPointContainer = (LinearLayout) view.findViewById(R.id.unloadingPointContainer);

			// The company row is shown only when EmptyChecker.isEmpty2 reports a value. Otherwise
			// the row is removed from the layout entirely.
			if (!EmptyChecker.isEmpty2(company)) {
				companyView.setVisibility(View.VISIBLE);
				companyView.setText(company);
			}else{
				companyView.setVisibility(View.GONE);
			}
			// The avatar URL is the image base URL plus the headImg path, with icon_head shown
			// while loading and on error. NO_CACHE and NO_STORE make Picasso skip both reading
			// from and writing to its memory cache.
			Picasso.with(this).load(UrlConstants.getImageBaseUrl() + headImg).fit().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iconView);
			nameView.setText(userName);
			phoneView.setText(userTel);
			callView.setOnClickListener(new CallDriverClickListener(this));

			goodTypeView.setText(goodsName);
			timeView.setText(FormatUtils.getDateMinute(startTime));	
			fromView.setText(startAddress);
			
			// Adds one row per unloading point, in list order, under the start address.
			for (int i = 0; i < unloadingPoints.size(); i++) {
				View pointView = inflater.inflate(R.layout.item_order_detail_unloadingpoint, null, false);
				TextView toView = (TextView) pointView.findViewById(R.id.to);
				toView.setText(unloadingPoints.get(i).getPointtxt());
				unloadingPointContainer.addView(pointView);
			}
			
			// Sums straight-line segment lengths in metres, from the start to point 0 and then
			// from each point to the next. This is not the driving-route length.
			double distance = 0;
			UnloadingPointBean lastBean = null;
			for (int i = 0; i < unloadingPoints.size(); i++) {
				UnloadingPointBean bean = unloadingPoints.get(i);
				if (i == 0) {
					distance += DistanceUtil.getDistance(new LatLng(Float.parseFloat(startLat), Float.parseFloat(startLng)), new LatLng(Float.parseFloat(bean.getLat()), Float.parseFloat(bean.getLng())));
				}else{
					distance += DistanceUtil.getDistance(new LatLng(Float.parseFloat(lastBean.getLat()), Float.parseFloat(lastBean.getLng())), new LatLng(Float.parseFloat(bean.getLat()), Float.parseFloat(bean.getLng())));
				}
				lastBean = bean;
			}
			// The cast applies before the division, so the result is whole kilometres rounded
			// down. For example, segments of 1500 m and 2700 m give 4200, and 4200 / 1000 = 4,
			// shown as "4km".
			distanceView.setText((int)distance / 1000 + "km");
			// A null total is shown as "￥ 0.00". Otherwise the amount is formatted to two
			// decimals.
			priceView.setText(expensesTotal == null ? "￥ 0.00" : "￥ " + FormatUtils.formatTwoDecimals(expensesTotal));
			break;
		case 1:
			view = inflater.inflate(R.layout.my_order_detail_car, null);
			
			LinearLayout unloadingPointContainer2 = (LinearLayout) view.findViewById(R.id.unloadingPointContainer);
			
			RoundedImageView iconView2 = (RoundedImageView) view.findViewById(R.id.icon);
			TextView nameView2 = (TextView) view.findViewById(R.id.name);
			TextView phoneView2 = (TextView) view.findViewById(R.id.phone);
			ImageView callView2 = (ImageView) view.findViewById(R.id.call);
			callView2.setVisibility(View.VISIBLE);

			TextView timeView2 = (TextView) view.findViewById(R.id.time);
			TextView fromView2 = (TextView) view.findViewById(R.id.from);
			TextView fromMeView2 = (TextView) view.findViewById(R.id.fromMe);
			TextView distanceView2 = (TextView) view.findViewById(R.id.distance);
			TextView priceView2 = (TextView) view.findViewById(R.id.price);
			Picasso.with(this).load(UrlConstants.getImageBaseUrl() + headImg).fit().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iconView2);
			nameView2.setText(userName);
			phoneView2.setText(userTel);
			callView2.setOnClickListener(new CallPhoneClickListener(this));
			timeView2.setText(FormatUtils.getDateMinute(startTime));	
			fromView2.setText(startAddress);
			
			for (int i = 0; i < unloadingPoints.size(); i++) {
				View pointView = inflater.inflate(R.layout.item_order_detail_unloadingpoint, null, false);
				TextView toView = (TextView) pointView.findViewById(R.id.to);
				toView.setText(unloadingPoints.get(i).getPointtxt());
				unloadingPointContainer2.addView(pointView);
			}
			
			double distance2 = 0;
			UnloadingPointBean lastBean2 = null;
			for (int i = 0; i < unloadingPoints.size(); i++) {
				UnloadingPointBean bean = unloadingPoints.get(i);
				if (i == 0) {
					distance2 += DistanceUtil.getDistance(new LatLng(Float.parseFloat(startLat), Float.parseFloat(startLng)), new LatLng(Float.parseFloat(bean.getLat()), Float.parseFloat(bean.getLng())));
				}else{
					distance2 += DistanceUtil.getDistance(new LatLng(Float.parseFloat(lastBean2.getLat()), Float.parseFloat(lastBean2.getLng())), new LatLng(Float.parseFloat(bean.getLat()), Float.parseFloat(bean.getLng())));
				}
				lastBean2 = bean;
			}
			// Same truncation as the van branch: the metres are cast to int, then integer-divided
			// by 1000.
			distanceView2.setText((int)distance2 / 1000 + "km");
			priceView2.setText(expensesTotal == null ? "￥ 0.00" : "￥ " + FormatUtils.formatTwoDecimals(expensesTotal));
			break;
		default:
			break;
		}
		
		// Index 0 places the card before any other children of container. Only the default case
		// leaves view null and adds nothing.
		if (view != null) {
			container.addView(view, 0);
		}
	}
	
	private void bindViews() {
		confirmButton = (TextView) findViewById(R.id.confirm);
		container = (LinearLayout) findViewById(R.id.container);
		mapView = (TextureMapView) findViewById(R.id.mMapView);
		baiduMap = mapView.getMap();
		// Turns off the tilt (overlooking) gesture, so the map stays in a top-down view.
		baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
	}
	
	@Override
	public String getTitleText() {
		return "订单详情";
	}


	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackClickListener(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// TextureMapView needs its host's pause, resume and destroy forwarded, to manage its
		// rendering and resources.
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
		// routeSearch is null if planRoute never reached newInstance, hence the check before
		// destroy.
		if (routeSearch != null) {
			routeSearch.destroy();
		}
		mapView.onDestroy();
		mapView = null;
	}
	
	/**
	 * A driving overlay that uses this app's start and end icons for the route's first and last
	 * markers.
	 */
	class RouteOverlay extends DrivingRouteOverlay {
		public RouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}
		
		@Override
		public BitmapDescriptor getStartMarker() {
			return BitmapDescriptorFactory.fromResource(R.mipmap.start);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return BitmapDescriptorFactory.fromResource(R.mipmap.end);
		}

	}	
}

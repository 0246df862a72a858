/*
 * Trip screen for picking up a passenger. onCreate keeps the screen on, sets up the map and a
 * location client that reports about once a second, reads the order from the intent as either a
 * quick order or a regular order, plans a driving route through its points and asks the server for
 * the order's state. The listener, handler, timer-task and callback classes are all built with
 * this activity, which exposes package-private state such as lastLocation, orderFee and
 * requestOrderFee. Billing is bracketed by startFeeCalculation and stopFeeCalculation, which start
 * and stop LocationService, and calculateFare combines the distance recorded by DistanceTracker
 * with the elapsed minutes and the first fee rule. While the bottom button reads the
 * arrive-at-destination text, both back paths show a dialog instead of leaving.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.MyOrderResp;
import com.melsabex.driverhost.bean.response.OrderFeeResp;
import com.melsabex.driverhost.bean.response.OrderInfoResp;
import com.melsabex.driverhost.bean.response.QuickOrderResp;
import com.melsabex.driverhost.distance.DistanceInfo;
import com.melsabex.driverhost.distance.DistanceTracker;
import com.melsabex.driverhost.distance.LocationService;
import com.melsabex.driverhost.globle.Appconstants;
import com.melsabex.driverhost.globle.MiniCup;
import com.melsabex.driverhost.globle.UrlConstants;
import com.melsabex.driverhost.util.FileLogger;
import com.melsabex.driverhost.util.FormatUtils;
import com.melsabex.driverhost.util.NetworkUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 接乘客
 */
public class StartOrderCarActivity extends ToolbarActivity {
	/**
	 * At most one of myOrder and quickOrder is set from the intent, and orderType says which: 0
	 * for a quick order, 1 for a regular order. Every later read in this class branches on it.
	 */
	MyOrderResp.RowsBean myOrder;
	QuickOrderResp.OrdersBean quickOrder;
	int orderType;
	private RoundedImageView iconImage;
	private TextView startView;
	private TextView endView;
	private ImageView telImage;
	private TextureMapView mapView;
	private ImageView myLocationButton;
	TextView distanceToEndView;
	TextView timeView;
	TextView speedView;
	TextView extraInfoView;
	TextView bottomButton;
	private ArrayList<LatLng> routePoints = new ArrayList<LatLng>();
	private LocationClient locationClient;
	private BDLocationListener locationListener;
	BDLocation lastLocation;
	boolean isFirstFix = true;
	boolean isNeedCenter = true;
	BaiduMap baiduMap;
	int infoWindowMessage = 20;
	private InfoWindow infoWindow;
	private View popView;
	Handler uiHandler = new MarkerHandler(this);
	/**
	 * 订单id
	 */
	String orderId;
	boolean isBilling = false;// 当前是否计费中
	private Intent serviceIntent;
	private long startTime;

	DistanceTracker distanceTracker;
	private TextView milageView;

	boolean needsOrderFee = true;
	/**
	 * Volatile, so a write from startFeeCalculation is visible to any other thread that reads the
	 * flag.
	 */
	volatile boolean isPriceCalculating = false;
	Handler priceHandler = new DistanceUpdateHandler(this);

	/**
	 * Created as a daemon timer. It runs refreshTask, which is scheduled in initViews and
	 * cancelled in onDestroy.
	 */
	private Timer refreshTimer = new Timer(true);
	private TimerTask refreshTask = new LocationPollTask(this);
	private long endTime;
	OrderFeeResp orderFee;
	/**
	 * Set in initOrderData to the raw latitude and longitude strings of the first unloading point.
	 */
	String startLat;
	String startLng;
	private RoutePlanSearch routeSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this window is shown, so the map stays visible during the
		// trip.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 设置保持屏幕常量
		setContentView(R.layout.activity_my_order_detail_car);
		// The call order matters. initViews creates bottomButton and the labels that initOrderData
		// writes, initOrderData fills routePoints before planRoute reads them, and loadOrderState
		// needs the order object that initOrderData set.
		initViews();
		initMap();
		initLocation();
		initOrderData();
		planRoute();
		loadOrderState();
		bindListeners();
	}

	private void initViews() {
		iconImage = (RoundedImageView) findViewById(R.id.icon);
		startView = (TextView) findViewById(R.id.start);
		endView = (TextView) findViewById(R.id.end);
		telImage = (ImageView) findViewById(R.id.tel);
		mapView = (TextureMapView) findViewById(R.id.mapView);
		myLocationButton = (ImageView) findViewById(R.id.myLocation);

		bottomButton = (TextView) findViewById(R.id.bottomButton);
		// The timer scheduled next fires its first tick right away on its own thread, so the poll
		// task can run before initMap, initLocation and initOrderData have finished.
		distanceTracker = new DistanceTracker(this);
		// 每秒执行一次
		refreshTimer.schedule(refreshTask, 0, 1000);
		milageView = (TextView) findViewById(R.id.milage);

	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		baiduMap = mapView.getMap();
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		UiSettings settings = baiduMap.getUiSettings();
		settings.setRotateGesturesEnabled(false);
		baiduMap.setMyLocationEnabled(true);
		settings.setOverlookingGesturesEnabled(false);
	}

	/**
	 * 初始化定位
	 */
	private void initLocation() {
		LocationClientOption locationClientOption = new LocationClientOption();
		// Fixes are requested as bd09ll latitude/longitude, the coordinate type the map's LatLng
		// values use here.
		locationClientOption.setCoorType("bd09ll");
		// 需要地址信息
		locationClientOption.setIsNeedAddress(true);
		locationClientOption.setLocationNotify(true);
		locationClientOption.setOpenGps(true);
		// A 1000 ms scan span together with location notify makes the client deliver repeated
		// fixes to the listener, not a single one.
		locationClientOption.setScanSpan(1000);
		locationClientOption
				.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationClientOption.setNeedDeviceDirect(true);
		// The listener is registered before start(), and releaseLocation later stops and drops
		// this client.
		locationClient = new LocationClient(this, locationClientOption);
		locationListener = new StartOrderLocationListener(this);
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
	}

	/**
	 * 初始化订单信息
	 */
	private void initOrderData() {
		Intent intent = getIntent();
		if (intent != null) {
			Serializable serializable = intent.getSerializableExtra("data");
			// The extra defaults to -1 when it is absent, which matches neither hiding case below.
			int orderState = intent.getIntExtra("orderstate", -1);
			// 到达目的地，订单取消不显示到达目的地
			if (orderState == 2 || orderState == 3) {
				bottomButton.setVisibility(View.INVISIBLE);
			}
			// A payload of any other type leaves both order fields null with orderType still 0, so
			// the method returns at the quick-order null check.
			if (serializable instanceof QuickOrderResp.OrdersBean) {
				quickOrder = (QuickOrderResp.OrdersBean) serializable;
				orderType = 0;
			} else if (serializable instanceof MyOrderResp.RowsBean) {
				myOrder = (MyOrderResp.RowsBean) serializable;
				orderType = 1;
			}
		}
		if (orderType == 0) {
			if (quickOrder == null) {
				return;
			}
		} else if (orderType == 1) {
			if (myOrder == null) {
				return;
			} else {
				String orderState = myOrder.getOrderstate();
				// For a regular order, an orderstate of "4" also hides the bottom button.
				// getOrderstate must not be null here.
				if (orderState.equals("4")) {
					bottomButton.setVisibility(View.INVISIBLE);
				}
			}
		}
		// Coordinate strings are parsed with Float.parseFloat, so a null or non-numeric value
		// throws here before any label is filled.
		float startLat = Float.parseFloat(orderType == 0 ? quickOrder
				.getStartlat() : myOrder.getStartlat());
		float startLng = Float.parseFloat(orderType == 0 ? quickOrder
				.getStartlng() : myOrder.getStartlng());
		LatLng start = new LatLng(startLat, startLng);
		// 添加起点
		routePoints.add(0, start);
		if (orderType == 0) {
			List<QuickOrderResp.OrdersBean.UnloadingPointBean> endPoints = quickOrder
					.getUnloadingPoint();
			// The avatar and start address are only set when the unloading point list is non-null.
			if (endPoints != null) {
				// Each unloading point is appended after the start, so routePoints ends as [start,
				// p0, p1, ...]. Only p0 fills the end label and startLat/startLng.
				for (int i = 0; i < endPoints.size(); i++) {
					QuickOrderResp.OrdersBean.UnloadingPointBean endPoint = endPoints
							.get(i);
					LatLng end = new LatLng(Float.parseFloat(endPoint.getLat()),
							Float.parseFloat(endPoint.getLng()));
					routePoints.add(end);
					if (i == 0) {
						if (endPoint != null) {
							String pointtxt = endPoint.getPointtxt();
							endView.setText(pointtxt);
							this.startLat = endPoint.getLat();
							this.startLng = endPoint.getLng();
						}
					}
				}
				// 加载头像
				Picasso.with(this)
						.load(UrlConstants.getImageBaseUrl() + quickOrder.getHeadimg())
						.placeholder(R.mipmap.icon_head)
						.error(R.mipmap.icon_head).into(iconImage);
				startView.setText(quickOrder.getStartaddress());
			}
		} else if (orderType == 1) {
			// Same steps as the quick-order branch, except that the avatar comes from getHeadImg.
			List<MyOrderResp.RowsBean.UnloadingPointBean> endPoints = myOrder
					.getUnloadingPoint();
			if (endPoints != null) {
				for (int i = 0; i < endPoints.size(); i++) {
					MyOrderResp.RowsBean.UnloadingPointBean endPoint = endPoints
							.get(i);
					LatLng end = new LatLng(Float.parseFloat(endPoint.getLat()),
							Float.parseFloat(endPoint.getLng()));
					routePoints.add(end);
					if (i == 0) {
						if (endPoint != null) {
							String pointtxt = endPoint.getPointtxt();
							endView.setText(pointtxt);
							this.startLat = endPoint.getLat();
							this.startLng = endPoint.getLng();
						}
					}
				}
				// 加载头像
				Picasso.with(this)
						.load(UrlConstants.getImageBaseUrl() + myOrder.getHeadImg())
						.placeholder(R.mipmap.icon_head)
						.error(R.mipmap.icon_head).into(iconImage);
				startView.setText(myOrder.getStartaddress());
			}
		}
	}

	/**
	 * 规划驾车路线，起点之后的各点均作为途经点
	 */
	private void planRoute() {
		// With routePoints [A, B, C], the search runs from A via B and C to C, so the last point
		// is both a pass-by node and the destination. With only A, start and end are the same
		// point and no pass-by node is added.
		LatLng start = routePoints.get(0);
		List<PlanNode> passNodes = new ArrayList<PlanNode>();
		LatLng end = routePoints.get(routePoints.size() - 1);
		for (int i = 0; i < routePoints.size(); i++) {
			LatLng point = routePoints.get(i);
			if (i == 0) {
				start = point;
			} else {
				passNodes.add(PlanNode.withLocation(point));
			}
		}
		// The search result arrives asynchronously through DrivingRouteSearchListener. routeSearch is
		// kept in a field so the search outlives this method.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(new DrivingRouteSearchListener(this));
		DrivingRoutePlanOption option = new DrivingRoutePlanOption();
		option.from(PlanNode.withLocation(start)).passBy(passNodes)
				.to(PlanNode.withLocation(end))
				.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
		routeSearch.drivingSearch(option);
	}

	/**
	 * 加载订单状态
	 */
	private void loadOrderState() {
		// The id comes from whichever order object orderType marks, and the answer is handled in
		// OrderInfoCallback.
		orderId = orderType == 0 ? quickOrder.getOrderid() : myOrder
				.getOrderid();
		// 获取未完成订单的状态
		ApiService.getOrderInfo(this, orderId, new OrderInfoCallback(this,
				OrderInfoResp.class, "获取订单状态"));
	}

	private void bindListeners() {
		telImage.setOnClickListener(new CallClickListener(this));
		bottomButton.setOnClickListener(new OrderStateClickListener(this));
		myLocationButton.setOnClickListener(new RecenterClickListener(this));
	}

	/**
	 * 发送收费标准请求
	 */
	void requestOrderFee(BDLocation location) {
		// With no network, nothing is shown or sent. The location must carry province, city and
		// district, which are sent with the fixed first argument as the fee lookup keys, and the
		// reply goes to OrderFeeCallback.
		if (NetworkUtils.isNetworkAvailable(this)) {
			// 显示加载中对话框
			showLoading("正在加载");
			if (!MiniCup.checkActivityState(this))
				return;
			// 发送收费标准请求
			ApiService.getOrderFee(StartOrderCarActivity.this, "3",
					location.getProvince(), location.getCity(),
					location.getDistrict(),
					new OrderFeeCallback(this, OrderFeeResp.class, "收费标准"));
		}
	}

	/**
	 * 初始化弹框
	 * 
	 * @param location
	 */
	InfoWindow createInfoWindow(BDLocation location) {
		// popView and its text views are inflated only on the first call, while infoWindow is
		// still null. Later calls reuse them and build a new InfoWindow at the new position.
		if (infoWindow == null) {
			popView = LayoutInflater.from(this).inflate(R.layout.map_pop, null);
			distanceToEndView = (TextView) popView
					.findViewById(R.id.distanceToEnd);
			timeView = (TextView) popView.findViewById(R.id.time);
			speedView = (TextView) popView.findViewById(R.id.speed);
			extraInfoView = (TextView) popView.findViewById(R.id.n1);
		}
		LatLng llInfo = new LatLng(location.getLatitude(),
				location.getLongitude());
		// 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
		infoWindow = new InfoWindow(popView, llInfo, -100);
		return infoWindow;
	}

	/**
	 * Toolbar back handler. While the bottom button shows the arrive-at-destination text, it opens
	 * a StartOrderCancelDialog instead of leaving. Otherwise it goes through onBackPressed, which
	 * repeats the same text check.
	 */
	class BackPressListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (bottomButton.getText().equals("到达目的地")) {
				StartOrderCancelDialog dialog = new StartOrderCancelDialog(this,
						StartOrderCarActivity.this, "提示", "正在计费中，无法返回");
				dialog.show();
			} else {
				onBackPressed();
			}
		}
	}

	@Override
	public String getToolbarTitle() {
		return "接乘客";
	}

	@Override
	public View.OnClickListener getBackClickListener() {
		return new BackPressListener();
	}

	/**
	 * Route overlay that draws the planned drive with this app's own start and end marker images
	 * in place of the default ones.
	 */
	class DrivingOverlay extends DrivingRouteOverlay {

		public DrivingOverlay(BaiduMap baiduMap) {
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

	@Override
	protected void onPause() {
		super.onPause();
		// The map view has to be told about pause, resume and destroy from the matching activity
		// callbacks.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 百度地图
		mapView.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Tears down the map, the location client, the poll timer and the route search. Cancelling
		// the timer stops LocationPollTask from firing after the activity is gone.
		mapView.onDestroy();
		// 释放定位接口
		releaseLocation();
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (routeSearch != null) {
			routeSearch.destroy();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	private void releaseLocation() {
		if (locationClient != null && locationClient.isStarted()) {
			// The options are cleared before stopping, and nulling the field makes any later
			// releaseLocation call skip the block.
			locationClient.setLocOption(null);
			locationClient.stop();
			locationClient = null;
		}
	}

	@Override
	public void onBackPressed() {

		// The button text acts as the billing flag. A match with the arrive-at-destination label
		// blocks back navigation with a StartOrderDialog.
		if (bottomButton.getText().equals("到达目的地")) {
			StartOrderDialog dialog = new StartOrderDialog(
					StartOrderCarActivity.this, this, "提示", "正在计费中，无法返回");
			dialog.show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 开始计费
	 */
	final void startFeeCalculation() {
		// This adds a zero-distance starting record. Unless addDistance returns -1, its result is
		// stored in MyApplication.tripRecordId, and calculateFare later reads the same record
		// through it.
		isBilling = true;
		// The starting record uses whatever MyApplication.longitude and latitude hold at this
		// moment.
		DistanceInfo distanceInfo = new DistanceInfo();
		distanceInfo.setDistance(0);
		distanceInfo.setLongitude(MyApplication.longitude);
		distanceInfo.setLatitude(MyApplication.latitude);
		int startRecord = distanceTracker.addDistance(distanceInfo);
		if (startRecord != -1) {
			MyApplication.tripRecordId = startRecord;
		}
		// 启动定位服务
		serviceIntent = new Intent(this, LocationService.class);
		startService(serviceIntent);
		// startTime is the base for the whole minutes that calculateFare charges.
		startTime = System.currentTimeMillis();
		Log.e("TAG", "计价开始时间" + startTime);
		isPriceCalculating = true;
	}

	/**
	 * 停止计费
	 */
	final void stopFeeCalculation() {
		// 停止计费
		if (serviceIntent == null) {
			serviceIntent = new Intent(this, LocationService.class);
			startService(serviceIntent);
		}
		stopService(serviceIntent);
		endTime = System.currentTimeMillis();
		Log.e("TAG", "计价结束时间" + endTime);
	}

	/**
	 * 计价
	 * 
	 * @return
	 */
	final String calculateFare() {
		// If no fee rule has arrived yet, the fare stays 0, and that zero is still logged and
		// formatted.
		float fare = 0;
		if (orderFee != null) {
			// Only the first entry of the travel price list is used, so the list must be
			// non-empty.
			OrderFeeResp.TravelpriceBean price = orderFee.getTravelprice()
					.get(0);
			float farPrice = Float.parseFloat(price.getFarprice());
			float startMilage = Float.parseFloat(price.getStartmileage());
			// 起步价
			String startPriceStr = price.getStartprice();
			float startPrice = Float.parseFloat(startPriceStr);
			// 远程里程
			float farMilage = Float.parseFloat(price.getFarmileage());
			// 起步后每公里价格
			float mileagePrice = Float.parseFloat(price.getMileageprice());
			// 每分钟价格
			float timePrice = Float.parseFloat(price.getTimeprice());
			float tenMinutesPrice = 10 * timePrice;
			// 总里程 km
			DistanceInfo distanceInfo = distanceTracker
					.getDistanceInfo(MyApplication.tripRecordId);
			// The record saved by startFeeCalculation holds the running distance. Dividing by 1000
			// gives km, so 8500 becomes 8.5.
			float totalDistance = distanceInfo.getDistance() / 1000.0F;
			FileLogger.append(Appconstants.APP_FILE_ROOT_PATH,
					"locationlog.txt", "\n计算价格的距离:" + totalDistance
							+ "km\n");
			float totalFee = 0;
			// Three tiers, shown with start price 10, start mileage 3, mileage price 2, far
			// mileage 15 and far price 3. A 2 km trip costs the start price, 10. An 8 km trip
			// costs (8-3)*2+10 = 20. A 20 km trip costs (20-15)*3 + (15-3)*2 + 10 = 49.
			if (totalDistance < startMilage) {
				totalFee += Float.parseFloat(startPriceStr);
			} else if (totalDistance < farMilage) {
				totalFee += (totalDistance - startMilage) * mileagePrice
						+ startPrice;
			} else {
				totalFee += (totalDistance - farMilage) * farPrice
						+ (farMilage - startMilage) * mileagePrice + startPrice;
			}
			// 总里程价格+计时价格
			long nowTime = System.currentTimeMillis();
			// Integer division drops partial minutes. For example, 150000 ms gives 150 s, which
			// gives 2 minutes, so a time price of 0.5 adds 1.
			int costTime = (int) ((nowTime - startTime) / 1000 / 60);
			fare = totalFee + costTime * timePrice;
		}
		FileLogger.append(Appconstants.APP_FILE_ROOT_PATH,
				"locationlog.txt",
				"\n计算价格:" + FormatUtils.formatTwoDecimals("" + fare) + "\n");
		// Returns the same two-decimal text that was just written to the log.
		return FormatUtils.formatTwoDecimals(fare + "");
	}
}

/*
 * Drives a car order from StartOrderCarActivity through billing to OrderBillActivity against a
 * fresh StubServer, logged in as the seeded driver. Preconditions move orders through the app's
 * own ApiService via ask, which pumps the looper until the reply arrives. Trips open the way the
 * in-progress list opens them; settled waits for the route markers, a location fix and the
 * dismissed loading dialog. Fare checks start LocationService by hand from the intent the screen
 * started, and let the screen's 1 s timer fire with real sleeps. The location system properties
 * tests set are cleared after each test.
 */
package com.melsabex.driverhost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melsabex.driverhost.activities.MainActivity;
import com.melsabex.driverhost.activities.OrderBillActivity;
import com.melsabex.driverhost.activities.QuickOrderDetailActivity;
import com.melsabex.driverhost.activities.StartOrderCarActivity;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.*;
import com.melsabex.driverhost.distance.DistanceInfo;
import com.melsabex.driverhost.distance.DistanceTracker;
import com.melsabex.driverhost.distance.LocationService;
import com.melsabex.driverhost.fragments.InProgressOrderFragment;
import com.melsabex.driverhost.fragments.OrderFragment;
import com.melsabex.driverhost.util.FormatUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The trip: open a car order, arrive, pick up, drive with a live fare, confirm the bill. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {

	private StubServer server;

	@Before
	public void startServer() {
		server = Host.startServer();
		Host.loginAsSeededDriver();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("driverhost.location");
		System.clearProperty("driverhost.location.address");
	}

	private static MyApplication app() {
		return MyApplication.getInstance();
	}

	private static String text(Object in, int id) {
		// Accepts an activity or a view so the same helper reads screens, rows and info-window
		// views.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	private static BaiduMap map(StartOrderCarActivity trip) {
		return ((TextureMapView) trip.findViewById(R.id.mapView)).getMap();
	}

	private static String fare(StartOrderCarActivity trip) {
		// The fare sits in the map's info window, which exists only once billing runs.
		return text(map(trip).getInfoWindow().getView(), R.id.n1);
	}

	/** Runs the main looper until the condition holds; fails after 10 s of looper time. */
	private static void until(String what, Callable<Boolean> condition) throws Exception {
		// 200 steps of 50 ms give the 10 s bound; the condition is checked before each step.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Host.run(50);
		}
		assertTrue("waited in vain for " + what, condition.call());
	}

	/** One request of the app's ApiService; waits for the reply. */
	private static <T> T ask(Class<T> type, Consumer<ResponseHandler<T>> request) throws Exception {
		final List<T> got = new ArrayList<T>();
		// onError is empty, so a failing request surfaces as "waited in vain for reply" rather
		// than an exception.
		request.accept(new ResponseHandler<T>(type, "test") {
			@Override
			public void onSuccess(T reply) {
				got.add(reply);
			}

			@Override
			public void onError(VolleyError e) {
			}
		});
		until("reply", () -> !got.isEmpty());
		return got.get(0);
	}

	/** Moves an order on, as an earlier session of the driver did. */
	private static void moveOrder(String orderId, int... states) throws Exception {
		for (int state : states) {
			// Each state change is waited for before the next, so moveOrder("2101", 2, 3) goes
			// through state 2 and then to 3.
			ask(ChangeOrderStateResp.class, h -> ApiService.changeOrderState(app(), orderId, state, "", h));
		}
	}

	private static String serverState(String orderId) throws Exception {
		return ask(OrderInfoResp.class, h -> ApiService.getOrderInfo(app(), orderId, h)).getOrderState().getOrderstate();
	}

	/** Waits for the screen's first fix, its route and the fare table's reply. */
	private static StartOrderCarActivity settled(StartOrderCarActivity trip) throws Exception {
		// Two markers for the route's ends, a location fix on the map, and the latest dialog no
		// longer showing; a screen that never showed a dialog would fail on the null dialog.
		until("route, position and fare table", () -> map(trip).getMarkers().size() == 2
				&& map(trip).getLocationData() != null && !ShadowDialog.getLatestDialog().isShowing());
		return trip;
	}

	/** The in-progress list of MainActivity's order tab, once the order is listed; its row. */
	private static int listed(MainActivity main, String orderId, ListView[] list) throws Exception {
		// Switching to the order tab creates OrderFragment, whose child InProgressOrderFragment
		// holds the list.
		main.findViewById(R.id.myOrder).performClick();
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			// Fragments other than OrderFragment are skipped by iterating an empty list.
			for (Fragment c : f instanceof OrderFragment ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
				if (c instanceof InProgressOrderFragment) {
					list[0] = ((PullToRefreshListView) c.getView().findViewById(R.id.ptrListView)).getRefreshableView();
				}
			}
		}
		Callable<Integer> row = () -> {
			// The adapter is null until the first load, so the lookup returns -1 and the wait goes
			// on.
			for (int i = 0; list[0].getAdapter() != null && i < list[0].getAdapter().getCount(); i++) {
				Object item = list[0].getAdapter().getItem(i);
				if (item instanceof MyOrderResp.RowsBean && ((MyOrderResp.RowsBean) item).getOrderid().equals(orderId)) {
					return i;
				}
			}
			return -1;
		};
		until("order listed", () -> row.call() >= 0);
		return row.call();
	}

	/** As the in-progress list opens a row (PendingOrderItemClickListener). */
	private static StartOrderCarActivity openTrip(String orderId) throws Exception {
		// Fetches the in-progress orders the way the list does, so the row passed on matches what
		// the app would pass.
		for (MyOrderResp.RowsBean row : ask(MyOrderResp.class, h -> ApiService.getMyOrders(app(), "1", 1, h)).getRows()) {
			if (row.getOrderid().equals(orderId)) {
				// Like the list, it passes orderstate 1; the screen then reads the real state from
				// the server.
				return settled(Host.launch(new Intent(app(), StartOrderCarActivity.class).putExtra("data", row).putExtra("orderstate", 1)));
			}
		}
		throw new AssertionError("order " + orderId + " not in progress");
	}

	/** Android's part: runs the LocationService the screen started. */
	private static ServiceController<LocationService> runStartedService(Activity from) {
		Intent intent = shadowOf(from).getNextStartedService();
		assertEquals(LocationService.class.getName(), intent.getComponent().getClassName());
		// The service is created and started with the very intent the screen sent, startId 1.
		return Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1);
	}

	/** Lets the screen's 1 s timer fire once; the looper's clock stands (no new fix). */
	private static void oneTimerTick() throws InterruptedException {
		// The timer runs on the wall clock, so a real sleep is needed; idle runs due work without
		// moving the looper clock, so no new fix is delivered.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Dialog latestDialog(String message) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.dialog_message));
		return dialog;
	}

	@Test
	public void openShowsOrderRouteAndPosition() throws Exception {
		MainActivity main = Host.launch(new Intent(app(), MainActivity.class));
		ListView[] list = new ListView[1];
		int row = listed(main, "2101", list);
		list[0].performItemClick(null, row, row);
		StartOrderCarActivity trip = settled(Host.next(main));
		assertEquals("接乘客", text(trip, R.id.title));
		assertEquals("盐市口", text(trip, R.id.start));
		assertEquals("成都理工大学", text(trip, R.id.end));
		assertEquals("到达约定地点", text(trip, R.id.bottomButton));
		assertNotNull(((ImageView) trip.findViewById(R.id.icon)).getDrawable());
		BaiduMap map = map(trip);
		// The route from the start through the unloading point; the driver's position.
		assertEquals(30.654, map.getMarkers().get(0).getPosition().latitude, 1e-4);
		assertEquals(30.678, map.getMarkers().get(1).getPosition().latitude, 1e-4);
		// The route's overlays along with the two markers.
		assertEquals(3, map.getOverlays().size());
		assertEquals(104.066, map.getLocationData().longitude, 1e-6);
		// No info window until billing starts.
		assertNull(map.getInfoWindow());
	}

	@Test
	public void arriveMovesTheOrderToStateTwoAndReopenShowsPickUp() throws Exception {
		StartOrderCarActivity trip = openTrip("2101");
		trip.findViewById(R.id.bottomButton).performClick();
		until("arrived", () -> text(trip, R.id.bottomButton).equals("接到乘客"));
		// Arriving moves the order to state 2 on the server.
		assertEquals("2", serverState("2101"));

		// The label of a reopened order comes from the server's state.
		trip.finish();
		StartOrderCarActivity again = openTrip("2101");
		until("state read", () -> text(again, R.id.bottomButton).equals("接到乘客"));
		// At state 2 no billing has started, so reopening starts no LocationService.
		assertNull(shadowOf(again).getNextStartedService());
	}

	@Test
	public void startTripBillsDistanceTimeSpeedAndFareEverySecond() throws Exception {
		// A trip north: 30 fixes 1 km apart.
		List<LatLng> points = new ArrayList<LatLng>();
		StringBuilder setting = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			// Steps of 0.009° latitude along one meridian, about 1 km each, from 30.657 northward.
			points.add(new LatLng(30.657 + i * 0.009, 104.066));
			setting.append(points.get(i).latitude).append(",104.066;");
		}
		System.setProperty("driverhost.location", setting.toString());
		// State 2 first, so the reopened screen offers pick-up rather than arrival.
		moveOrder("2101", 2);
		StartOrderCarActivity trip = openTrip("2101");
		until("state read", () -> text(trip, R.id.bottomButton).equals("接到乘客"));
		trip.findViewById(R.id.bottomButton).performClick();
		latestDialog("确定要继续吗？").findViewById(R.id.dialog_confirm).performClick();
		until("trip started", () -> text(trip, R.id.bottomButton).equals("到达目的地"));
		// Starting the trip moves the order to state 3.
		assertEquals("3", serverState("2101"));
		Host.run(300);
		assertEquals("开始行程", text(trip, R.id.title));

		// Reads the distance record LocationService writes under MyApplication.tripRecordId.
		DistanceTracker tracker = new DistanceTracker(trip);
		DistanceInfo start = tracker.getDistanceInfo(MyApplication.tripRecordId);
		LatLng from = new LatLng(start.getLatitude(), start.getLongitude());
		ServiceController<LocationService> service = runStartedService(trip);
		// Past 3 km, so the fare has left the start price.
		until("3 km driven", () -> tracker.getDistanceInfo(MyApplication.tripRecordId).getDistance() > 3000);
		oneTimerTick();
		// Billed: the way from where billing started to where the device is now.
		DistanceInfo now = tracker.getDistanceInfo(MyApplication.tripRecordId);
		// All fixes lie on one meridian, so the summed steps equal the straight line from the
		// billing start within 1 m.
		assertEquals(DistanceUtil.getDistance(from, new LatLng(now.getLatitude(), now.getLongitude())), now.getDistance(), 1);
		BaiduMap map = map(trip);
		LatLng here = new LatLng(map.getLocationData().latitude, map.getLocationData().longitude);
		int at = points.indexOf(here);
		double toEnd = DistanceUtil.getDistance(here, new LatLng(30.678, 104.088)) / 1000;
		// Metres between the last two fixes, taken as one second apart, times 3.6 gives km/h;
		// about 1000 m gives about 3600.
		float speed = (float) (DistanceUtil.getDistance(points.get(at - 1), here) * 3.6);
		View pop = map.getInfoWindow().getView();
		assertEquals(FormatUtils.formatTwoDecimals("" + toEnd), text(pop, R.id.distanceToEnd));
		// Minutes left: kilometres to the end divided by km/h, times 60, truncated by the int
		// cast.
		assertEquals("" + (int) (toEnd / speed * 60), text(pop, R.id.time));
		assertEquals(FormatUtils.formatTwoDecimals("" + speed), text(pop, R.id.speed));
		// The 锦江区 table: 11 for 3 km, then 2.2 a km.
		float km = now.getDistance() / 1000f;
		// For example 4 km gives (4 − 3) × 2.2 + 11 = 13.20.
		assertEquals(FormatUtils.formatTwoDecimals("" + ((km - 3) * 2.2f + 11)), text(pop, R.id.n1));

		// Back is blocked while billing, by the key and by the title bar.
		trip.onBackPressed();
		// Dismissed so the title-bar check below sees a newly shown dialog.
		latestDialog("正在计费中，无法返回").dismiss();
		trip.findViewById(R.id.back).performClick();
		latestDialog("正在计费中，无法返回");
		assertFalse(trip.isFinishing());
		// Stops the service so its fixes end with the test.
		service.destroy();
	}

	@Test
	public void reopeningATripUnderWayResumesBillingFromNow() throws Exception {
		// At state 3 the screen resumes billing as soon as it opens.
		moveOrder("2101", 2, 3);
		StartOrderCarActivity trip = openTrip("2101");
		until("billing resumed", () -> map(trip).getInfoWindow() != null);
		assertEquals("到达目的地", text(trip, R.id.bottomButton));
		runStartedService(trip);
		oneTimerTick();
		// Standing still, under a minute since the resume: the start price alone.
		assertEquals("11.00", fare(trip));
	}

	@Test
	public void arrivingAtTheDestinationConfirmsTheBillAndListsTheOrder() throws Exception {
		moveOrder("2101", 2, 3);
		StartOrderCarActivity trip = openTrip("2101");
		until("billing resumed", () -> map(trip).getInfoWindow() != null);
		ServiceController<LocationService> service = runStartedService(trip);
		// One tick so the fare shown is the one handed to the bill.
		oneTimerTick();
		String fare = fare(trip);
		trip.findViewById(R.id.bottomButton).performClick();
		// Arriving at the destination stops LocationService.
		assertNotNull(shadowOf(trip).getNextStoppedService());
		service.destroy();

		OrderBillActivity bill = Host.next(trip);
		EditText fee1 = (EditText) bill.findViewById(R.id.fee1);
		// The bill takes the trip fare as its first fee and locks it.
		assertEquals(fare, fee1.getText().toString());
		assertFalse(fee1.isEnabled());
		((EditText) bill.findViewById(R.id.fee2)).setText("5");
		((EditText) bill.findViewById(R.id.fee3)).setText("2.5");
		// 11.00 + 5 + 2.5 = 18.50, with the fare at the start price after standing still.
		assertEquals("18.50", text(bill, R.id.totalFee));
		bill.findViewById(R.id.confirm).performClick();
		latestDialog("确认费用无误，并提示乘客付款？").findViewById(R.id.dialog_confirm).performClick();

		MainActivity main = Host.next(bill);
		ListView[] list = new ListView[1];
		int at = listed(main, "2101", list);
		MyOrderResp.RowsBean row = (MyOrderResp.RowsBean) list[0].getAdapter().getItem(at);
		// A confirmed bill moves the order to state 4 and stores each fee; the second fee is kept
		// as 2.50.
		assertEquals("4", row.getOrderstate());
		assertEquals("18.50", row.getExpensesall());
		assertEquals("2.50", row.getExpensesList().get(1).getExpensesmoney());
	}

	@Test
	public void afterAGrabThePhoneDialsThePassengerAndLocateRecentres() throws Exception {
		Intent intent = new Intent(app(), QuickOrderDetailActivity.class);
		for (QuickOrderResp.OrdersBean order : ask(QuickOrderResp.class,
				h -> ApiService.getQuickOrders(app(), 1, 0, 30.657, 104.066, h)).getOrders()) {
			if (order.getOrderid().equals("2001")) {
				intent.putExtra("data", order);
			}
		}
		QuickOrderDetailActivity detail = Host.launch(intent);
		detail.findViewById(R.id.grab).performClick();
		until("grabbed", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm) != null);
		// The grab's confirm dialog here has an empty message.
		latestDialog("").findViewById(R.id.dialog_confirm).performClick();
		StartOrderCarActivity trip = settled(Host.next(detail));
		assertEquals("宽窄巷子", text(trip, R.id.end));
		trip.findViewById(R.id.tel).performClick();
		// The call button starts a dial intent with the passenger's number.
		assertEquals("tel:13900001111", shadowOf(trip).getNextStartedActivity().getDataString());

		// The driver pans the map away, then taps locate: the next fix centres it again.
		BaiduMap map = map(trip);
		float zoom = map.getMapStatus().zoom;
		// Pans the map to another target while keeping the zoom.
		map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(30.7, 104.1)).zoom(zoom).build()));
		trip.findViewById(R.id.myLocation).performClick();
		// Both looper time and wall-clock time pass so the next fix arrives and recentres the map.
		Host.run(1000);
		Thread.sleep(600);
		Host.run(100);
		// Recentred on the fix, at the zoom it had before.
		assertEquals(new LatLng(30.657, 104.066), map.getMapStatus().target);
		assertEquals(zoom, map.getMapStatus().zoom, 1e-3);
	}

	@Test
	public void fareFollowsTheTariffStepsAndStaysZeroWithoutAFareTable() throws Exception {
		moveOrder("2101", 2, 3);
		StartOrderCarActivity trip = openTrip("2101");
		until("billing resumed", () -> map(trip).getInfoWindow() != null);
		// The distance record as LocationService would leave it after 2, 7 and 12 km.
		DistanceTracker tracker = new DistanceTracker(trip);
		DistanceInfo record = tracker.getDistanceInfo(MyApplication.tripRecordId);
		String[] expected = { "11.00", "19.80", "32.80" };
		for (int i = 0; i < 3; i++) {
			// Writes the record directly, since no LocationService runs in this test.
			record.setDistance(new float[] { 2000, 7000, 12000 }[i]);
			tracker.updateDistance(record);
			oneTimerTick();
			// 2 km stays at the start price 11.00; 7 km gives 11 + 4 × 2.2 = 19.80; 12 km gives
			// 32.80, above 30.80 on the 2.2 line, so a later step of the table applies.
			assertEquals(expected[i], fare(trip));
		}
		trip.finish();

		// A city with no fare table: the request fails and the fare stays 0.
		System.setProperty("driverhost.location.address", "四川省,绵阳市,涪城区");
		StartOrderCarActivity elsewhere = openTrip("2101");
		// The failed fare-table request is toasted as the screen opens.
		assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
		until("billing resumed", () -> map(elsewhere).getInfoWindow() != null);
		oneTimerTick();
		// Without a table, billing still runs but the fare stays 0.00.
		assertEquals("0.00", fare(elsewhere));
	}

	@Test
	public void billCountsBlankFeesAsZeroAndARefusedBillStays() throws Exception {
		// Order 2103 is already paid (state 5): the server refuses the bill.
		OrderBillActivity bill = Host.launch(new Intent(app(), OrderBillActivity.class)
				.putExtra("basicMoney", "12.5").putExtra("orderid", "2103"));
		EditText fee2 = (EditText) bill.findViewById(R.id.fee2);
		fee2.setText("3");
		// 12.5 + 3 = 15.50.
		assertEquals("15.50", text(bill, R.id.totalFee));
		fee2.setText("");
		// A blank fee counts as 0, leaving 12.50.
		assertEquals("12.50", text(bill, R.id.totalFee));

		bill.findViewById(R.id.confirm).performClick();
		latestDialog("确认费用无误，并提示乘客付款？").findViewById(R.id.dialog_confirm).performClick();
		until("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("帐单确认失败，订单当前状态不能进行此操作", ShadowToast.getTextOfLatestToast());
		// A refused bill keeps the screen and starts nothing.
		assertNull(shadowOf(bill).getNextStartedActivity());
		// The server leaves the paid order at state 5.
		assertEquals("5", serverState("2103"));
	}
}

/*
 * Robolectric tests for the vehicle monitoring screens, run against a stub HTTP server with the
 * seeded driver logged in before each test. After each test the server stops, and the location
 * properties that the position test sets are cleared. Screens are reached by clicking a hub circle
 * once the hub has loaded its driver info, or by launching them directly. The tests then tap,
 * answer confirm dialogs and pick dates, and poll with until while Host.run advances the looper.
 * The stored obdid preference decides whether a device is bound, and the tests both set and check
 * it.
 */
package com.melsabex.driverhost;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melsabex.driverhost.activities.AlertNoticeActivity;
import com.melsabex.driverhost.activities.BindEquipmentActivity;
import com.melsabex.driverhost.activities.IntelligentMonitoringActivity;
import com.melsabex.driverhost.bean.response.DriverInfoResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vehicle monitoring: the hub, OBD bind and unbind, alerts, position, fuel use, trips, cloud check. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTest {

	private StubServer server;

	@Before
	public void startServer() {
		server = Host.startServer();
		Host.loginAsSeededDriver();
	}

	@After
	public void stopServer() {
		server.stop();
		// Clearing these properties keeps the fake phone location of the position test from
		// leaking into later tests.
		System.clearProperty("driverhost.location");
		System.clearProperty("driverhost.location.address");
	}

	private static void until(String what, BooleanSupplier ok) throws InterruptedException {
		// Polls up to 150 times, each with 50 ms of looper time, which is about 7.5 s in all. The
		// condition is checked once more after the loop so that the final run also counts.
		for (int i = 0; i < 150 && !ok.getAsBoolean(); i++) {
			Host.run(50);
		}
		assertTrue(what, ok.getAsBoolean());
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Returns null when no id was ever saved. The tests use an empty string to mean that no device
	 * is bound.
	 */
	private static String obd() {
		return MyApplication.getInstance().getPrefs().getString("obdid", null);
	}

	private static void setObd(String id) {
		MyApplication.getInstance().saveString("obdid", id);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static void tap(View v, float x, float y) {
		// A down and an up event at the same point, 50 ms apart and dispatched straight to the
		// view, form a tap for views that handle raw touches, such as the map and the window's
		// decor view.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Answers the last confirm dialog; returns its message. */
	private static String confirm(boolean yes) {
		// Reads the latest dialog's message before pressing, because the press may dismiss the
		// dialog.
		View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		String message = text(d, R.id.dialog_message);
		d.findViewById(yes ? R.id.dialog_confirm : R.id.dialog_cancel).performClick();
		return message;
	}

	/**
	 * Walks the tree depth first in pre-order, including the root itself, and appends every match
	 * to out. The list therefore follows view order, which the index-based lookups in the tests
	 * rely on.
	 */
	private static <T extends View> List<T> all(View root, Class<T> type, List<T> out) {
		if (type.isInstance(root)) {
			out.add(type.cast(root));
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			all(((ViewGroup) root).getChildAt(i), type, out);
		}
		return out;
	}

	private static List<CheckBox> boxes(Activity a) {
		return all(a.findViewById(R.id.container), CheckBox.class, new ArrayList<>());
	}

	/**
	 * Collects the labels of the checked boxes in view order, formatted by List.toString. For
	 * example, two checked boxes a and b give "[a, b]", and none gives "[]".
	 */
	private static String ticked(List<CheckBox> boxes) {
		List<String> ticked = new ArrayList<>();
		for (CheckBox b : boxes) {
			if (b.isChecked()) {
				ticked.add(b.getText().toString());
			}
		}
		return ticked.toString();
	}

	/** The trip rows, without the list's pull indicators. */
	private static ListAdapter trips(ListView list) {
		// The pull-to-refresh list wraps its rows in a header adapter, which is unwrapped here.
		// The method returns null until the first page has set an adapter.
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Keeps the current time of day and moves the date back n days; n = 0 gives today.
	 */
	private static Calendar daysAgo(int n) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -n);
		return c;
	}

	/** Opens the view's date picker and, given a day, picks it as the user would. */
	private static DatePickerDialog pick(Activity a, int viewId, Calendar day) {
		a.findViewById(viewId).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// With a null day the picker is only opened and returned, so that its date or bounds can
		// be read. Otherwise the looper is idled after OK, so the work posted by the date callback
		// runs.
		if (day != null) {
			d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return d;
	}

	/**
	 * DatePicker months are zero-based, so 10 February reads "…-1-10".
	 */
	private static String ymd(DatePicker p) {
		return p.getYear() + "-" + p.getMonth() + "-" + p.getDayOfMonth();
	}

	private static <T extends Activity> T launch(Class<T> type) throws Exception {
		return Host.launch(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The hub with the driver info loaded. */
	private static IntelligentMonitoringActivity hub() throws Exception {
		IntelligentMonitoringActivity hub = launch(IntelligentMonitoringActivity.class);
		// The circles need the loaded driver info, so the private driverInfo field is polled
		// through reflection until it is set.
		until("driver info", () -> ReflectionHelpers.getField(hub, "driverInfo") != null);
		return hub;
	}

	private static <T extends Activity> T open(int circle) throws Exception {
		IntelligentMonitoringActivity hub = hub();
		hub.findViewById(circle).performClick();
		return Host.next(hub);
	}

	@Test
	public void hubAsksToBindWithoutADeviceAndOpensTheFiveScreensWithOne() throws Exception {
		// With an empty obdid, tapping anywhere on the hub starts nothing and asks whether to
		// bind.
		setObd("");
		IntelligentMonitoringActivity hub = launch(IntelligentMonitoringActivity.class);
		tap(hub.getWindow().getDecorView(), 5, 5);
		assertNull(shadowOf(hub).peekNextStartedActivity());
		assertEquals("当前未绑定OBD设备，是否立即绑定？", confirm(true));
		assertEquals(BindEquipmentActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		// Cancelling the bind question finishes the hub.
		tap(hub.getWindow().getDecorView(), 5, 5);
		confirm(false);
		assertTrue(hub.isFinishing());

		setObd("862015000001");
		hub = hub();
		// screens runs parallel to circles. The expected class name is the screen name plus
		// "Activity", so circle3 must start AssumptionActivity. Every circle after the first must
		// pass the driver info in the "data" extra.
		String[] screens = {"AlertNotice", "Yunjianhu", "Assumption", "RouteRecord", "CloadCheck"};
		int[] circles = {R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4, R.id.circle5};
		for (int i = 0; i < 5; i++) {
			hub.findViewById(circles[i]).performClick();
			Intent started = shadowOf(hub).getNextStartedActivity();
			assertEquals("com.melsabex.driverhost.activities." + screens[i] + "Activity", started.getComponent().getClassName());
			if (i > 0) {
				assertEquals("川A12345", ((DriverInfoResp) started.getSerializableExtra("data")).getCarnum());
			}
		}
	}

	@Test
	public void bindsAScannedIdRefusesAnUnknownOneAndUnbinds() throws Exception {
		setObd("");
		BindEquipmentActivity a = launch(BindEquipmentActivity.class);
		a.findViewById(R.id.qScan).performClick();
		ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
		// The scan button asks for permissions with request code 88. After the grant, the result
		// is delivered by hand so that the scanner is started for a result.
		assertEquals(88, asked.requestCode);
		Host.grant(asked.requestedPermissions);
		a.onRequestPermissionsResult(88, asked.requestedPermissions, new int[] {0});
		ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
		// The scanner is launched from the recorded intent. Its first EditText takes the id, its
		// first button returns the result, and receiveResult feeds that result back to the bind
		// screen.
		Activity scanner = Host.launch(scan.intent);
		all(scanner.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0).setText("862015000001");
		all(scanner.getWindow().getDecorView(), Button.class, new ArrayList<>()).get(0).performClick();
		shadowOf(a).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		assertEquals("862015000001", text(a, R.id.equipId));

		a.findViewById(R.id.bind).performClick();
		until("bound", () -> "862015000001".equals(obd()));

		((EditText) a.findViewById(R.id.equipId)).setText("123456789012");
		a.findViewById(R.id.bind).performClick();
		// The server refuses an unknown twelve-digit id with this toast, and the stored id stays
		// unchanged.
		until("unknown id refused", () -> "设备不存在".equals(toast()));
		assertEquals("862015000001", obd());

		a.findViewById(R.id.unbind).performClick();
		confirm(true);
		// A confirmed unbind empties both the stored id and the input field.
		until("unbound", () -> "".equals(obd()));
		assertEquals("", text(a, R.id.equipId));
	}

	@Test
	public void alertsAreTickedAsStoredToggledAllAndSaved() throws Exception {
		AlertNoticeActivity a = open(R.id.circle1);
		List<CheckBox> boxes = boxes(a);
		assertEquals(21, boxes.size());
		// CheckBox is a TextView, so the 26 text views found are the 21 boxes plus 5 other labels.
		assertEquals(21 + 5, all(a.findViewById(R.id.container), TextView.class, new ArrayList<>()).size());
		// The first box becomes checked only once the stored alert settings have been applied, so
		// it serves as the signal that loading has finished.
		until("stored alerts ticked", () -> boxes.get(0).isChecked());
		assertEquals("[忘锁忘关提醒, 熄火提醒, 保养内容提醒, 充电电路异常]", ticked(boxes));

		TextView toggle = (TextView) a.findViewById(R.id.rightText);
		// Starting from a partial selection, the first click clears every box and offers "全选". The
		// second click ticks all the boxes, as the reload below confirms after the save.
		toggle.performClick();
		assertEquals("全选", toggle.getText().toString());
		assertEquals("[]", ticked(boxes));
		toggle.performClick();
		assertEquals("取消全选", toggle.getText().toString());
		a.findViewById(R.id.save).performClick();
		until("saved", () -> "更新成功".equals(toast()));

		// A fresh launch reloads the settings from the server, so every box being checked proves
		// that the saved state was stored.
		List<CheckBox> reloaded = boxes(launch(AlertNoticeActivity.class));
		until("all ticked after reload", () -> reloaded.stream().allMatch(CheckBox::isChecked));
	}

	@Test
	public void positionShowsTheMarkerItsWindowAndTheAddress() throws Exception {
		// The phone is in 武侯区; the address is the car's.
		System.setProperty("driverhost.location", "30.642,104.043");
		System.setProperty("driverhost.location.address", "四川省,成都市,武侯区");
		Activity a = open(R.id.circle2);
		MapView mapView = (MapView) a.findViewById(R.id.mapView);
		BaiduMap map = mapView.getMap();
		until("marker", () -> map.getMarkers().size() == 1);
		Marker marker = map.getMarkers().get(0);
		// The marker sits at the car's reported position, not at the phone location set above.
		assertEquals("30.6568,104.0655", marker.getPosition().latitude + "," + marker.getPosition().longitude);
		// The name joins the parts of the car's address without separators, and the subtitle holds
		// only the district.
		until("address", () -> text(a, R.id.name).equals("四川省成都市锦江区"));
		assertEquals("锦江区", text(a, R.id.subtitle));

		Point p = map.getProjection().toScreenLocation(marker.getPosition());
		// Tapping 5 px above the marker's projected screen point opens the marker's info window.
		tap(mapView, p.x, p.y - 5);
		View window = map.getInfoWindow().getView();
		assertEquals("川A12345", text(window, R.id.plate_number));
		assertEquals("今日里程： 21.3公里", text(window, R.id.milage));
		assertTrue(text(window, R.id.time).startsWith("上报时间： 20"));
		assertEquals("司机姓名： 张建国", text(window, R.id.name));
		assertEquals("司机手机： 13800138000", text(window, R.id.tel));

		// A tap near the corner, away from the marker, closes the info window.
		tap(mapView, 2, 2);
		assertNull(map.getInfoWindow());
	}

	@Test
	public void fuelShowsTodayThenThePickedRangesMergingToday() throws Exception {
		Activity a = open(R.id.circle3);
		assertEquals("[川A12345]", text(a, R.id.plate_number));
		// Today's figures are shown with two decimals.
		until("today", () -> text(a, R.id.cost).equals("14.20"));
		assertEquals("2.10", text(a, R.id.zongyouhao));
		assertEquals("21.30", text(a, R.id.xingshilicheng));

		// From three days ago to today: the finished days, plus today's detail.
		pick(a, R.id.fromTime, daysAgo(3));
		// The merged figures are compared with Java's shortest float text of the sum, such as
		// "136.2", not with a two-decimal form.
		until("merged", () -> text(a, R.id.cost).equals(String.valueOf(122.0f + 14.2f)));
		assertEquals(String.valueOf(18.1f + 2.1f), text(a, R.id.zongyouhao));
		assertEquals("5 2", text(a, R.id.jijiansu) + " " + text(a, R.id.jijiayou));

		// To yesterday: the range alone, its end day included.
		pick(a, R.id.toTime, daysAgo(1));
		// Once the range ends yesterday, today's figures are no longer added, and the values are
		// again shown with two decimals.
		until("range", () -> text(a, R.id.cost).equals("122.00"));
		assertEquals("182.40", text(a, R.id.xingshilicheng));
	}

	@Test
	public void tripsArePagedAndAnEmptyRangeShowsTheEmptyView() throws Exception {
		Activity a = open(R.id.circle4);
		PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.refreshList);
		ListView rows = list.getRefreshableView();
		// The first page holds ten trips. The first row's start, end, mileage, fuel and cost are
		// joined with spaces to be checked in a single assert.
		until("first page", () -> trips(rows) != null && trips(rows).getCount() == 10);
		View first = trips(rows).getView(0, null, rows);
		assertEquals("青羊区宽窄巷子 锦江区红星路三段 5.7 0.6 4.04", text(first, R.id.startPlace) + " " + text(first, R.id.endPlace)
				+ " " + text(first, R.id.milage) + " " + text(first, R.id.liter) + " " + text(first, R.id.cost));

		// The first pull loads one more trip, giving 11 in all. The next pull finds nothing
		// further and reports it in a toast.
		list.pullUp();
		until("second page", () -> trips(rows).getCount() == 11);
		list.pullUp();
		assertEquals("暂无更多数据", toast());

		// No trips fall between 20 and 10 days ago, so the list becomes empty and the empty view
		// is shown.
		pick(a, R.id.startDate, daysAgo(20));
		pick(a, R.id.endDate, daysAgo(10));
		until("no trips", () -> "暂无数据".equals(toast()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
		assertEquals(0, trips(rows).getCount());
	}

	@Test
	public void cloudCheckListsTheItemsAfterTheIdleTip() throws Exception {
		Activity a = open(R.id.circle5);
		assertEquals("[川A12345]", text(a, R.id.plate_number));
		a.findViewById(R.id.check).performClick();
		// The check starts only after the idle tip has been confirmed. Row 3 of the six results is
		// the battery voltage.
		assertEquals("云检测时车辆必须处于怠速状态", confirm(true));
		ListView list = (ListView) a.findViewById(R.id.listView);
		until("items", () -> list.getAdapter().getCount() == 6);
		View battery = list.getAdapter().getView(3, null, list);
		assertEquals("蓄电池电压 偏低", text(battery, R.id.name) + " " + text(battery, R.id.result));
	}

	// Rules and error paths.

	@Test
	public void bindTakesOnlyTwelveDigitsAndACancelledUnbindKeepsTheDevice() throws Exception {
		BindEquipmentActivity a = launch(BindEquipmentActivity.class);
		// The bind screen opens showing the seeded driver's stored id.
		assertEquals("862015000001", text(a, R.id.equipId));
		// Eleven digits, thirteen digits and a leading space are all rejected with a toast, before
		// any dialog is shown.
		for (String id : new String[] {"86201500000", "8620150000011", " 862015000001"}) {
			((EditText) a.findViewById(R.id.equipId)).setText(id);
			a.findViewById(R.id.bind).performClick();
			assertEquals("请输入正确的设备号", toast());
			assertNull(ShadowDialog.getLatestDialog());
		}
		// With the camera already granted, the scan button starts the scanner without asking for
		// the permission.
		Host.grant(android.Manifest.permission.CAMERA);
		a.findViewById(R.id.qScan).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
		// A scan result with a non-digit prefix is rejected with a toast.
		shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "abc862015000001"));
		assertEquals("请扫描正确的条形码", toast());

		((EditText) a.findViewById(R.id.equipId)).setText("862015000001");
		a.findViewById(R.id.unbind).performClick();
		// A cancelled unbind leaves the stored id in place, even after 500 ms.
		confirm(false);
		Host.run(500);
		assertEquals("862015000001", obd());
	}

	@Test
	public void anUnknownDeviceHasNoPosition() throws Exception {
		// The stub server knows no position for this id.
		setObd("862015999999");
		Activity a = open(R.id.circle2);
		until("failure toast", () -> "车辆位置获取失败".equals(toast()));
		assertTrue(((MapView) a.findViewById(R.id.mapView)).getMap().getMarkers().isEmpty());
	}

	@Test
	public void pickedDatesAreKeptAndBoundTheOtherPicker() throws Exception {
		Activity a = open(R.id.circle3);
		Calendar feb = Calendar.getInstance();
		// 10 February of last year always lies in the past, so the date is a valid start day.
		feb.set(feb.get(Calendar.YEAR) - 1, Calendar.FEBRUARY, 10);
		pick(a, R.id.fromTime, feb);
		// Reopening the start picker without picking a day shows the kept date.
		DatePickerDialog from = pick(a, R.id.fromTime, null);
		String picked = feb.get(Calendar.YEAR) + "-1-10";
		assertEquals(picked, ymd(from.getDatePicker()));
		from.dismiss();
		// The end picker takes no day before the start nor after today.
		DatePicker to = pick(a, R.id.toTime, null).getDatePicker();
		Calendar min = Calendar.getInstance();
		min.setTimeInMillis(to.getMinDate());
		// The end picker's minimum equals the picked start date, and its maximum is at least one
		// minute before now, which allows for clock drift.
		assertEquals(picked, min.get(Calendar.YEAR) + "-" + min.get(Calendar.MONTH) + "-" + min.get(Calendar.DATE));
		assertTrue(to.getMaxDate() >= System.currentTimeMillis() - 60000);
	}

	@Test
	public void aFailedTripRequestCanBeRetried() throws Exception {
		Activity a = open(R.id.circle4);
		PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.refreshList);
		ListView rows = list.getRefreshableView();
		until("first page", () -> trips(rows) != null && trips(rows).getCount() == 10);
		// Pointing the server property at port 1 on localhost makes the next request fail.
		System.setProperty("driverhost.server", "http://127.0.0.1:1/");
		list.pullUp();
		until("failure", () -> "请求失败".equals(toast()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());

		System.setProperty("driverhost.server", server.baseUrl());
		// The server property is restored first; clicking the empty view then retries, loading the
		// 11th trip and hiding the empty view.
		a.findViewById(R.id.emptyView).performClick();
		until("retried", () -> trips(rows).getCount() == 11);
		assertEquals(View.GONE, a.findViewById(R.id.emptyView).getVisibility());
	}
}

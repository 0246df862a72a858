/*
 * Exercises the quick-order list and detail screens under Robolectric. Each test runs against a
 * fresh StubServer and is logged in as the seeded driver. Tests open the list either through
 * MainActivity's home tile or directly. They pump the looper with runUntil until rows or the empty
 * tip appear, and read rows back through the HeaderViewListAdapter that wraps QuickOrderAdapter.
 * Grabbing taps a row, launches the detail intent the list started for result, then confirms the
 * reply dialog. Server-side orders are read and edited live through reflection, so edits made
 * before a load shape what the list shows.
 */
package com.melsabex.driverhost;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melsabex.driverhost.activities.MainActivity;
import com.melsabex.driverhost.activities.MyWalletActivity;
import com.melsabex.driverhost.activities.QuickOrderDetailActivity;
import com.melsabex.driverhost.activities.QuikeOrderActivity;
import com.melsabex.driverhost.activities.StartOrderCarActivity;
import com.melsabex.driverhost.adapter.QuickOrderAdapter;
import com.melsabex.driverhost.bean.response.QuickOrderResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quick orders: the list near the driver, sorts, pages, the detail with its route, grabbing. */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderTest {

	/**
	 * Permission the list screen asks for before its first load; loadedList grants it up front so
	 * no prompt holds the load back.
	 */
	private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

	private StubServer server;
	/**
	 * Set only by openFromHome, so it stays null in tests that launch the list directly;
	 * grabbingAVanOpensTheOrderTab reads its pager.
	 */
	private MainActivity main;

	@Before
	public void startServer() {
		server = Host.startServer();
		Host.loginAsSeededDriver();
	}

	@After
	public void stopServer() {
		server.stop();
		// Clears the location override that noOrdersNearShowsTheEmptyTip sets, so it cannot carry
		// into later tests in the same JVM.
		System.clearProperty("driverhost.location");
	}

	// ---- helpers ----

	/** Runs the main looper until the condition holds (at most 15 s of looper time). */
	private static void runUntil(BooleanSupplier done) throws InterruptedException {
		// The condition is checked before each 50 ms step, so one that already holds costs no
		// looper time; 300 steps give the 15 s bound.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Host.run(50);
		}
		assertTrue("condition not reached", done.getAsBoolean());
	}

	/** The start: main screen, the 首页 tile, the list screen. */
	private QuikeOrderActivity openFromHome() throws Exception {
		main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		main.findViewById(R.id.first).performClick();
		// The tile click starts the list screen from main, and Host.next hands back that started
		// screen.
		return Host.next(main);
	}

	private static PullToRefreshListView ptr(Activity a) {
		return (PullToRefreshListView) a.findViewById(R.id.listView);
	}

	private static QuickOrderAdapter adapter(Activity a) {
		// The pull-to-refresh ListView wraps the adapter because of its header row; before the
		// first load sets one there is no wrapper, hence the null branch.
		HeaderViewListAdapter wrapper = (HeaderViewListAdapter) ptr(a).getRefreshableView().getAdapter();
		return wrapper == null ? null : (QuickOrderAdapter) wrapper.getWrappedAdapter();
	}

	private static int rows(Activity a) {
		QuickOrderAdapter adapter = adapter(a);
		// -1 means no adapter yet, unlike 0 for a loaded but empty list;
		// refusedLocationGoesToTheSettingsAndLoadsOnReturn relies on that to prove nothing loaded.
		return adapter == null ? -1 : adapter.getCount();
	}

	private static List<String> ids(Activity a) {
		List<String> ids = new ArrayList<String>();
		for (QuickOrderResp.OrdersBean o : adapter(a).getOrders()) {
			ids.add(o.getOrderid());
		}
		return ids;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static boolean tipShown(Activity a) {
		return a.findViewById(R.id.emptyTip).getVisibility() == View.VISIBLE;
	}

	/** The list screen with its first load done. */
	private QuikeOrderActivity loadedList() throws Exception {
		return loadedList(true);
	}

	/** The rule tests open the list screen alone. */
	private QuikeOrderActivity loadedList(boolean fromHome) throws Exception {
		Host.grant(LOCATION);
		// With fromHome false no MainActivity is started, so main stays null.
		final QuikeOrderActivity list = fromHome ? openFromHome()
				: Host.<QuikeOrderActivity>launch(new Intent(RuntimeEnvironment.getApplication(), QuikeOrderActivity.class));
		// The wait ends on either outcome, so callers assert which one they expect.
		runUntil(() -> rows(list) > 0 || tipShown(list));
		return list;
	}

	/** Taps the row of the adapter item (list positions start after the header row). */
	private QuickOrderDetailActivity tapRow(QuikeOrderActivity list, int item) throws Exception {
		ListView lv = ptr(list).getRefreshableView();
		// Adapter items are offset by the header rows: item 2 with one header is list position 3.
		int position = item + lv.getHeaderViewsCount();
		// The row view is built fresh from the list's adapter; performItemClick is true only if a
		// click listener took the tap.
		assertTrue(lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position));
		ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(40, next.requestCode);
		// The same start is also queued as a plain started activity; taking it here keeps later
		// getNextStartedActivity checks on the list from seeing this detail intent.
		shadowOf(list).getNextStartedActivity();
		QuickOrderDetailActivity detail = Host.launch(next.intent);
		// Lets the detail screen finish its posted work, such as drawing the route, before callers
		// inspect it.
		Host.run(100);
		return detail;
	}

	private JsonObject serverOrders(String id) throws Exception {
		return orders().get(id);
	}

	/** The server's orders by id (the stand-in keeps no public view of its state). */
	@SuppressWarnings("unchecked")
	private Map<String, JsonObject> orders() throws Exception {
		// Field names "state" and "orders" must match StubServer's private fields, or
		// getDeclaredField throws.
		Field state = StubServer.class.getDeclaredField("state");
		state.setAccessible(true);
		Object st = state.get(server);
		Field orders = st.getClass().getDeclaredField("orders");
		orders.setAccessible(true);
		// The map is the server's own, so puts and property edits change what its next replies
		// contain.
		return (Map<String, JsonObject>) orders.get(st);
	}

	private static Dialog dialogTitled(String title) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		// The title is looked up in the dialog's decor view, so the dialog must use the
		// R.id.dialog_title layout.
		assertEquals(title, text(dialog.getWindow().getDecorView(), R.id.dialog_title));
		return dialog;
	}

	private QuickOrderDetailActivity grab(String orderId, String expectedTitle) throws Exception {
		final QuikeOrderActivity list = loadedList();
		// The order must be on the list's first page; indexOf gives -1 otherwise.
		return grab(tapRow(list, ids(list).indexOf(orderId)), expectedTitle);
	}

	/** Taps 抢单 and confirms the dialog of the reply, which must have the title. */
	private static QuickOrderDetailActivity grab(QuickOrderDetailActivity detail, String expectedTitle) throws Exception {
		detail.findViewById(R.id.grab).performClick();
		// Only a showing dialog that has a dialog_title view ends the wait, so a dialog without
		// that view does not count as the reply.
		runUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(R.id.dialog_title) != null;
		});
		dialogTitled(expectedTitle).findViewById(R.id.dialog_confirm).performClick();
		// Gives the confirm handler's posted work time to run before callers check the next
		// started activity or finishing.
		Host.run(100);
		return detail;
	}

	// ---- jobs ----

	@Test
	public void listShowsOpenOrdersNearTheDriverFromTheHomeTile() throws Exception {
		QuikeOrderActivity list = loadedList();
		assertEquals("快速接单", ((TextView) list.findViewById(R.id.title)).getText().toString());
		// Newest first by default; every open order of the seed is within reach.
		assertEquals(Arrays.asList("2003", "2001", "2002", "2005", "2004"), ids(list));
		assertFalse(tipShown(list));
		// A van order's row: name, goods, model, time, from, last unloading point, price.
		View van = adapter(list).getView(2, null, ptr(list).getRefreshableView());
		assertEquals("王经理", text(van, R.id.name));
		assertEquals("家具", text(van, R.id.goodType));
		assertEquals("小型货车", text(van, R.id.carType));
		assertEquals("太古里东门", text(van, R.id.from));
		assertEquals("成都南站", text(van, R.id.to));
		assertEquals("180.00", text(van, R.id.price));
		assertFalse(text(van, R.id.time).isEmpty());
		// A ride's row shows no goods, model or price.
		View ride = adapter(list).getView(0, null, ptr(list).getRefreshableView());
		assertEquals("陈先生", text(ride, R.id.name));
		assertEquals(View.GONE, ride.findViewById(R.id.price).getVisibility());
		assertEquals(View.GONE, ride.findViewById(R.id.goodType).getVisibility());
	}

	@Test
	public void filterPopupSortsFromPageOneAndCloses() throws Exception {
		final QuikeOrderActivity list = loadedList();
		TextView filter = (TextView) list.findViewById(R.id.filter);
		filter.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Choosing an option dismisses the popup and sets the filter label at once; the reload
		// itself arrives later.
		popup.getContentView().findViewById(R.id.option3).performClick();
		assertFalse(popup.isShowing());
		assertEquals("价格最高", filter.getText().toString());
		// The wait keys on the first id, since the label has already changed before the new page
		// arrives.
		runUntil(() -> "2004".equals(ids(list).get(0)));
		assertEquals(Arrays.asList("2004", "2002", "2005", "2001", "2003"), ids(list));

		filter.performClick();
		// The same PopupWindow instance is shown again on the next tap.
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.option1).performClick();
		runUntil(() -> "2003".equals(ids(list).get(0)));
		assertEquals("距离最近", filter.getText().toString());
	}

	@Test
	public void pullUpAddsTheNextPageUntilTheLastAndPullDownReloads() throws Exception {
		Map<String, JsonObject> orders = orders();
		// Eight copies of order 2001 with ids 300 to 307 make 13 open orders: a first page of 10
		// and a second of 3.
		for (int i = 0; i < 8; i++) {
			JsonObject copy = orders.get("2001").deepCopy();
			copy.addProperty("orderid", "30" + i);
			orders.put("30" + i, copy);
		}
		final QuikeOrderActivity list = loadedList();
		assertEquals(10, rows(list));
		ptr(list).pullUp();
		// The pull up appends the remaining 3 rows to the 10.
		runUntil(() -> rows(list) == 13);
		assertFalse(ptr(list).isRefreshing());

		ShadowToast.reset();
		ptr(list).pullUp();
		// The toast is shown synchronously when pulling up past the last page, with no request
		// made.
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		// Lets the refresh indicator reset after the refused pull.
		Host.run(600);
		assertFalse(ptr(list).isRefreshing());
		assertEquals(13, rows(list));

		ptr(list).pullDown();
		// Pull down reloads page one only, dropping the list back from 13 to 10 rows.
		runUntil(() -> rows(list) == 10);
		assertFalse(ptr(list).isRefreshing());
	}

	@Test
	public void tappingARowOpensItsDetailWithTheRouteDrawn() throws Exception {
		QuikeOrderActivity list = loadedList();
		// Item 2 is order 2002, whose route has a start and two unloading points.
		QuickOrderDetailActivity detail = tapRow(list, 2);
		assertEquals("王经理", text(detail.getWindow().getDecorView(), R.id.name));
		assertEquals("太古里东门", text(detail.getWindow().getDecorView(), R.id.from));
		BaiduMap map = ((TextureMapView) detail.findViewById(R.id.mapView)).getMap();
		Polyline route = null;
		// Keeps the last Polyline among the overlays as the route.
		for (Overlay overlay : map.getOverlays()) {
			if (overlay instanceof Polyline) {
				route = (Polyline) overlay;
			}
		}
		assertNotNull(route);
		// From the start through both unloading points.
		assertEquals(3, route.getPoints().size());
		assertEquals(30.61, route.getPoints().get(2).latitude, 1e-6);
		List<Marker> markers = map.getMarkers();
		// Two markers, checked apart from the three route points.
		assertEquals(2, markers.size());
	}

	@Test
	public void grabbingARideOpensTheTrip() throws Exception {
		QuickOrderDetailActivity detail = grab("2003", "抢单成功");
		Intent trip = shadowOf(detail).getNextStartedActivity();
		assertEquals(StartOrderCarActivity.class.getName(), trip.getComponent().getClassName());
		assertEquals("2003", ((QuickOrderResp.OrdersBean) trip.getSerializableExtra("data")).getOrderid());
		assertTrue(detail.isFinishing());
		// 1001 is the seeded driver's user id, as refusedRequestShowsTheTipWhoseTapRetries
		// restores it.
		assertEquals("1", serverOrders("2003").get("orderstate").getAsString());
		assertEquals("1001", serverOrders("2003").get("user2id").getAsString());
	}

	@Test
	public void grabbingAVanOpensTheOrderTab() throws Exception {
		QuickOrderDetailActivity detail = grab("2002", "抢单成功");
		// main comes from openFromHome inside loadedList, and 2002 is a van order.
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The broadcast (target "0") turns the running main screen from 首页 to its order tab.
		assertEquals(0, pager.getCurrentItem());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void takenOrderLeavesAndLowBalanceOpensTheWallet() throws Exception {
		QuikeOrderActivity list = loadedList();
		QuickOrderDetailActivity detail = tapRow(list, ids(list).indexOf("2001"));
		// Another driver takes it while this one looks at it.
		serverOrders("2001").addProperty("orderstate", "1");
		grab(detail, "订单已经被抢");
		assertTrue(detail.isFinishing());
		// A taken order only closes the detail; nothing else is started.
		assertNull(shadowOf(detail).getNextStartedActivity());

		// The list screen stays open behind the details, so it is reused for the second order.
		detail = tapRow(list, ids(list).indexOf("2004"));
		grab(detail, "余额不足");
		assertEquals(MyWalletActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
		// A refused grab leaves 2004 open on the server.
		assertEquals("0", serverOrders("2004").get("orderstate").getAsString());
	}

	@Test
	public void refusedLocationGoesToTheSettingsAndLoadsOnReturn() throws Exception {
		// No permission is granted here, so the list must request it (code 518) rather than load.
		final QuikeOrderActivity list = openFromHome();
		assertEquals(518, shadowOf(list).getLastRequestedPermission().requestCode);
		// Robolectric does not answer the request, so the denial is delivered by hand.
		list.onRequestPermissionsResult(518, new String[]{LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
		dialogTitled("权限提示").findViewById(R.id.dialog_confirm).performClick();
		ShadowActivity.IntentForResult settings = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(448, settings.requestCode);
		assertEquals("android.settings.APPLICATION_SETTINGS", settings.intent.getAction());
		// -1 shows no adapter was set: nothing loaded after the refusal.
		assertEquals(-1, rows(list));

		Host.grant(LOCATION);
		// Coming back from the settings reloads even with RESULT_CANCELED, once the permission is
		// held.
		shadowOf(list).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		runUntil(() -> rows(list) == 5);
	}

	// ---- rules ----

	@Test
	public void noOrdersNearShowsTheEmptyTip() throws Exception {
		// A position away from the seeded orders, so the server returns none within reach.
		System.setProperty("driverhost.location", "39.9,116.4");
		ShadowToast.reset();
		QuikeOrderActivity list = loadedList(false);
		assertTrue(tipShown(list));
		assertEquals(View.GONE, ptr(list).getVisibility());
		// An empty result is not a failure: no toast, only the tip.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedRequestShowsTheTipWhoseTapRetries() throws Exception {
		// An unknown user id makes the server refuse the list request, so the tip shows along with
		// the failure toast.
		MyApplication.getInstance().saveString("user_id", "9999");
		final QuikeOrderActivity list = loadedList(false);
		assertTrue(tipShown(list));
		assertEquals("请求失败", ShadowToast.getTextOfLatestToast());

		// Restoring the seeded id before tapping refresh makes the retry succeed with the five
		// open orders.
		MyApplication.getInstance().saveString("user_id", "1001");
		list.findViewById(R.id.refresh).performClick();
		runUntil(() -> rows(list) == 5);
		assertFalse(tipShown(list));
	}

	@Test
	public void unreachableServerShowsRequestFailed() throws Exception {
		// Stopped before the list launches, so the very first request cannot connect.
		server.stop();
		final QuikeOrderActivity list = loadedList(false);
		runUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(tipShown(list));
	}
}

/*
 * Robolectric tests that drive the driver's order screens in MainActivity against a local test
 * server started fresh for each test. Each test logs in as the seeded driver, opens the orders
 * tab, and finds the three list pages by fragment type among the tab's child fragments. Rows are
 * read straight from each PullToRefreshListView adapter. Server data is changed by reflection into
 * the server's private order map, so a test can move an order between states before or between
 * reloads and then check the stored state after an action. Activities a tap would start are caught
 * through ShadowActivity, launched by hand, and their results fed back with receiveResult.
 */
package com.melsabex.driverhost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melsabex.driverhost.activities.CancelReasonActivity;
import com.melsabex.driverhost.activities.MainActivity;
import com.melsabex.driverhost.activities.MyOrderDetailActivity;
import com.melsabex.driverhost.activities.StartOrderCarActivity;
import com.melsabex.driverhost.bean.response.MyOrderResp;
import com.melsabex.driverhost.fragments.CancelledOrdersFragment;
import com.melsabex.driverhost.fragments.InProgressOrderFragment;
import com.melsabex.driverhost.fragments.CompletedOrdersFragment;
import com.melsabex.driverhost.fragments.OrderFragment;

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
import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the three lists, order detail, cancel with a reason, confirm delivery, call. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

	private StubServer server;
	private MainActivity main;
	/**
	 * The OrderFragment found in openMyOrders; page and tab look up the list pages among its child
	 * fragments, so openMyOrders must run before them.
	 */
	private Fragment orders;

	@Before
	public void startServer() {
		// A new server per test, so order changes made through serverOrders do not carry into the
		// next test.
		server = Host.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the main screen as the seeded driver and opens the 我的订单 tab. */
	private void openMyOrders() throws Exception {
		Host.loginAsSeededDriver();
		main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		// Host.run advances the main looper by the given milliseconds; the waits let the launch
		// and the tab's first load of in-progress orders finish before the fragments are searched.
		Host.run(500);
		main.findViewById(R.id.myOrder).performClick();
		Host.run(1000);
		// Keeps the last OrderFragment found; if there is none, orders stays null and the page
		// helpers fail with a NullPointerException.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof OrderFragment) {
				orders = f;
			}
		}
	}

	/**
	 * Returns the first child page of the given type, or fails the test. A page that has not
	 * loaded yet still returns its view, which the first test uses to see the completed and
	 * cancelled lists empty before their tabs are shown.
	 */
	private View page(Class<?> type) {
		for (Fragment f : orders.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * Clicks a tab button and waits a second, which for a page shown the first time covers its
	 * first load.
	 */
	private View tab(int tabId, Class<?> type) throws Exception {
		orders.getView().findViewById(tabId).performClick();
		Host.run(1000);
		return page(type);
	}

	private static PullToRefreshListView list(View page) {
		return (PullToRefreshListView) page.findViewById(R.id.ptrListView);
	}

	/** The order ids of the list's rows, in order. */
	private static List<String> ids(View page) {
		ListView list = list(page).getRefreshableView();
		List<String> ids = new ArrayList<>();
		if (list.getAdapter() != null) {
			// Adapter items 0 and count-1 are not orders and are skipped, so index 0 of the result
			// is the first order; an unset adapter gives an empty list instead of failing.
			for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
				ids.add(((MyOrderResp.RowsBean) list.getAdapter().getItem(i)).getOrderid());
			}
		}
		return ids;
	}

	/** The row the list shows for the given order position, all rows laid out. */
	private static View row(View page, int position) {
		ListView list = list(page).getRefreshableView();
		// Lays the list out 480 by 4000 pixels so every row of these short lists gets a child
		// view. Positions are shifted by one because adapter item 0 is not an order, so order 0 is
		// list position 1.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getPositionForView(list.getChildAt(i)) == position + 1) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("row " + position + " not shown");
	}

	private static void tapRow(View page, int position) {
		ListView list = list(page).getRefreshableView();
		// Uses the laid-out row and the same one-based offset for position and id, as a real tap
		// on that row would.
		list.performItemClick(row(page, position), position + 1, position + 1);
	}

	private static boolean placeholderShown(View page) {
		return page.findViewById(R.id.emptyPlaceHolder).getVisibility() == View.VISIBLE;
	}

	private static String text(Object screen, int id) {
		// Dialogs and activities are both searched by id, so assertions read the same way on
		// either.
		View v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private Map<String, JsonObject> serverOrders() throws Exception {
		// Reads the server's private state.orders map by reflection. The map returned is live, so
		// changing a JsonObject in it changes what the next request gets.
		Field state = StubServer.class.getDeclaredField("state");
		state.setAccessible(true);
		Object st = state.get(server);
		Field orders = st.getClass().getDeclaredField("orders");
		orders.setAccessible(true);
		return (Map<String, JsonObject>) orders.get(st);
	}

	private String serverState(String orderId) throws Exception {
		// The state as the server holds it now, e.g. '6' for 2101 after the cancel test submits
		// its reason.
		return serverOrders().get(orderId).get("orderstate").getAsString();
	}

	// Jobs

	@Test
	public void eachTabShowsItsOwnOrdersPullsReloadAndPastTheEndSaysNoMore() throws Exception {
		openMyOrders();
		View inProgress = page(InProgressOrderFragment.class);
		assertEquals(List.of("2101", "2102"), ids(inProgress));
		// The other tabs load when first shown.
		assertTrue(ids(page(CompletedOrdersFragment.class)).isEmpty());
		assertEquals(List.of("2103"), ids(tab(R.id.tab2, CompletedOrdersFragment.class)));
		assertTrue(ids(page(CancelledOrdersFragment.class)).isEmpty());
		View cancelled = tab(R.id.tab3, CancelledOrdersFragment.class);
		assertEquals(List.of("2104"), ids(cancelled));
		assertFalse(placeholderShown(cancelled));

		// Pull down reloads what the server has now.
		serverOrders().get("2102").addProperty("orderstate", "6");
		// Setting 2102 to state '6' moves it at the next pull: in progress keeps only 2101, and
		// cancelled shows 2102 before 2104.
		inProgress = tab(R.id.tab1, InProgressOrderFragment.class);
		assertTrue(list(inProgress).pullDown());
		Host.run(1000);
		assertEquals(List.of("2101"), ids(inProgress));
		// The refresh indicator is cleared once the reload lands.
		assertFalse(list(inProgress).isRefreshing());
		assertTrue(list(cancelled).pullDown());
		Host.run(1000);
		assertEquals(List.of("2102", "2104"), ids(cancelled));

		// One page only: pulling up says there is no more.
		assertTrue(list(cancelled).pullUp());
		// The toast appears at once on the pull, before the looper runs; within 600 ms the refresh
		// state is cleared and the rows are unchanged.
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		Host.run(600);
		assertFalse(list(cancelled).isRefreshing());
		assertEquals(List.of("2102", "2104"), ids(cancelled));
	}

	@Test
	public void aVanOrderOpensItsDetailAndACarOrderItsTrip() throws Exception {
		openMyOrders();
		View inProgress = page(InProgressOrderFragment.class);
		ShadowActivity shadow = shadowOf(main);

		// Order 1 (2102) opens MyOrderDetailActivity for a result, while order 0 (2101) starts
		// StartOrderCarActivity without one. The recorded intent is launched by hand to inspect
		// the screen.
		tapRow(inProgress, 1);
		Intent detail = shadow.getNextStartedActivityForResult().intent;
		assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		MyOrderDetailActivity screen = Host.launch(detail);
		Host.run(300);
		assertEquals("王经理", text(screen, R.id.name));
		assertEquals("13900002222", text(screen, R.id.phone));
		assertEquals("成都锦程商贸有限公司", text(screen, R.id.company));
		assertEquals("金牛万达", text(screen, R.id.to));
		assertEquals("4km", text(screen, R.id.distance));
		assertEquals("￥ 120.00", text(screen, R.id.price));
		// The route is drawn with its start and end markers.
		TextureMapView map = (TextureMapView) screen.findViewById(R.id.mMapView);
		// Two markers, one per route end, and at least one overlay for the drawn route.
		assertEquals(2, map.getMap().getMarkers().size());
		assertFalse(map.getMap().getOverlays().isEmpty());

		tapRow(inProgress, 0);
		Intent trip = shadow.getNextStartedActivity();
		assertEquals(StartOrderCarActivity.class.getName(), trip.getComponent().getClassName());
		// The trip screen gets the row's order state as an int extra and the row bean itself as
		// the serializable 'data' extra.
		assertEquals(1, trip.getIntExtra("orderstate", 0));
		assertEquals("2101", ((MyOrderResp.RowsBean) trip.getSerializableExtra("data")).getOrderid());
		StartOrderCarActivity car = Host.launch(trip);
		assertEquals("接乘客", text(car, R.id.title));
	}

	@Test
	public void cancelWithAReasonRemovesTheRowAndReloadsTheCancelledTab() throws Exception {
		openMyOrders();
		// The cancelled tab is opened first so its rows are loaded and a reload after the cancel
		// can be seen there.
		View cancelled = tab(R.id.tab3, CancelledOrdersFragment.class);
		View inProgress = tab(R.id.tab1, InProgressOrderFragment.class);

		row(inProgress, 0).findViewById(R.id.cancel).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("2101", asked.intent.getStringExtra("orderid"));
		// The reason screen submits to the server itself; choosing reason5 stores cancelreason '5'
		// and state '6' for 2101.
		CancelReasonActivity reason = Host.launch(asked.intent);
		reason.findViewById(R.id.reason5).performClick();
		reason.findViewById(R.id.submit).performClick();
		Host.run(1000);
		assertTrue(reason.isFinishing());
		assertEquals("6", serverState("2101"));
		assertEquals("5", serverOrders().get("2101").get("cancelreason").getAsString());

		ShadowActivity done = shadowOf(reason);
		// The reason screen's result is handed back to main by hand. That makes the list page drop
		// 2101 and reload the cancelled tab, which then shows 2101 before 2104.
		shadowOf(main).receiveResult(asked.intent, done.getResultCode(), done.getResultIntent());
		Host.run(1000);
		assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("2102"), ids(inProgress));
		assertEquals(List.of("2101", "2104"), ids(cancelled));
	}

	@Test
	public void confirmDeliveryAsksThenMarksTheOrderToBePaid() throws Exception {
		openMyOrders();
		View inProgress = page(InProgressOrderFragment.class);

		// Row 1 (2102) asks before acting; on confirm the server stores state '4' for the order.
		row(inProgress, 1).findViewById(R.id.finish).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确认货已送达吗？", text(ask, R.id.dialog_message));
		ask.findViewById(R.id.dialog_confirm).performClick();
		Host.run(1000);
		assertEquals("4", serverState("2102"));

		Dialog success = ShadowDialog.getLatestDialog();
		assertTrue(success.isShowing());
		assertEquals("请求成功，待货主支付", text(success, R.id.dialog_message));
		// The success dialog has no cancel button, and without a reload the row turns into a
		// disabled '待支付' button with its cancel button hidden.
		assertEquals(View.GONE, success.findViewById(R.id.dialog_cancel).getVisibility());
		TextView finish = (TextView) row(inProgress, 1).findViewById(R.id.finish);
		assertEquals("待支付", finish.getText().toString());
		assertFalse(finish.isEnabled());
		assertEquals(View.GONE, row(inProgress, 1).findViewById(R.id.cancel).getVisibility());
	}

	@Test
	public void aReusedRowOfAnOrderToDeliverCanStillBeConfirmed() throws Exception {
		// Before the screen opens, 2102 is set to state '4', the disabled to-pay row of the
		// previous test. Six more state-'1' orders, 3000 to 3005, are added without a model name,
		// which is enough to make the list scroll.
		Map<String, JsonObject> all = serverOrders();
		all.get("2102").addProperty("orderstate", "4");
		for (int i = 0; i < 6; i++) {
			JsonObject o = all.get("2102").deepCopy();
			o.addProperty("orderid", String.valueOf(3000 + i));
			o.addProperty("orderstate", "1");
			o.addProperty("modelsname", "");
			o.addProperty("recdate", "2000-01-01 00:0" + i + ":00");
			all.put(String.valueOf(3000 + i), o);
		}
		openMyOrders();
		View inProgress = page(InProgressOrderFragment.class);
		ListView list = list(inProgress).getRefreshableView();
		// A screen that holds about two rows, scrolled down until the row of 2102 shows another order.
		View toPay = null;
		String reused = "2102";
		for (int i = 0; reused.equals("2102") && i < list.getAdapter().getCount(); i++) {
			list.setSelection(i);
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 400);
			// At the first layout, child 2 comes after the non-order item 0 and order 0, so it is
			// the row of 2102; that same View object is then followed while scrolling.
			if (toPay == null) {
				toPay = list.getChildAt(2);
			}
			// A view still in the list gives its order through its position minus the one-based
			// offset. A detached view counts as still showing 2102 at position 1, so scrolling
			// continues until the view is bound to another order or the items run out.
			int position = toPay.getParent() == list ? list.getPositionForView(toPay) - 1 : 1;
			reused = ids(inProgress).get(position);
		}
		// The assertion message is the id found, so a failure shows which order the view ended on.
		assertTrue(reused, reused.startsWith("300"));
		// 2102's model name is not left on an order without one.
		assertEquals(View.GONE, toPay.findViewById(R.id.company).getVisibility());

		// On the reused view the finish button must show the deliver text and be enabled again,
		// not left in 2102's to-pay state. Confirming it marks the order now shown as '4', not
		// 2102.
		TextView finish = (TextView) toPay.findViewById(R.id.finish);
		assertEquals("确认送达", finish.getText().toString());
		assertTrue(finish.isEnabled());
		finish.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		Host.run(1000);
		assertEquals("4", serverState(reused));
	}

	@Test
	public void thePhoneIconsOpenTheDialerWithTheShippersNumber() throws Exception {
		openMyOrders();
		View inProgress = page(InProgressOrderFragment.class);
		// The dialer intent carries the row's phone as a tel: URI: 13900002222 for 2102 and
		// 13900001111 for the completed order.
		row(inProgress, 1).findViewById(R.id.call).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900002222", dial.getDataString());

		View done = tab(R.id.tab2, CompletedOrdersFragment.class);
		row(done, 0).findViewById(R.id.call).performClick();
		assertEquals("tel:13900001111", shadowOf(main).getNextStartedActivity().getDataString());

		tapRow(inProgress, 1);
		// The detail screen's call button dials from inside that activity, so the intent is read
		// from its own shadow, not main's.
		MyOrderDetailActivity detail = Host.launch(shadowOf(main).getNextStartedActivityForResult().intent);
		detail.findViewById(R.id.call).performClick();
		dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900002222", dial.getDataString());
	}

	// Rules, branches and error paths

	@Test
	public void aRefusedOrEmptyListShowsThePlaceholderWhoseTapReloads() throws Exception {
		// 2104 set to '5' is no longer listed, which leaves the cancelled tab empty later in this
		// test.
		serverOrders().get("2104").addProperty("orderstate", "5");
		openMyOrders();
		View inProgress = page(InProgressOrderFragment.class);
		assertFalse(placeholderShown(inProgress));
		// The server does not know user 9999, so the pull is refused and the page shows its
		// placeholder.
		MyApplication.getInstance().saveString("user_id", "9999");
		list(inProgress).pullDown();
		Host.run(1000);
		assertTrue(placeholderShown(inProgress));

		MyApplication.getInstance().saveString("user_id", "1001");
		serverOrders().get("2102").addProperty("orderstate", "5");
		// Tapping the placeholder reloads; with the real user back and 2102 set to '5', only 2101
		// comes back.
		inProgress.findViewById(R.id.emptyPlaceHolder).performClick();
		Host.run(1000);
		assertFalse(placeholderShown(inProgress));
		assertEquals(List.of("2101"), ids(inProgress));

		View cancelled = tab(R.id.tab3, CancelledOrdersFragment.class);
		assertTrue(placeholderShown(cancelled));
		assertTrue(ids(cancelled).isEmpty());

		// A first page that comes back empty clears the rows shown before.
		serverOrders().get("2101").addProperty("orderstate", "5");
		// The list still showed 2101 here; after the pull ids are empty rather than kept.
		inProgress = tab(R.id.tab1, InProgressOrderFragment.class);
		list(inProgress).pullDown();
		Host.run(1000);
		assertTrue(ids(inProgress).isEmpty());
	}

	@Test
	public void pullingUpAddsTheNextPageOfTenUntilTheLast() throws Exception {
		// Ten copies of 2102, numbered 3000 to 3009 and dated earlier than the seeded orders. With
		// 2101 and 2102 that makes twelve in-progress orders, of which the first page shows ten.
		Map<String, JsonObject> all = serverOrders();
		for (int i = 0; i < 10; i++) {
			JsonObject o = all.get("2102").deepCopy();
			o.addProperty("orderid", String.valueOf(3000 + i));
			o.addProperty("recdate", "2000-01-01 00:0" + i + ":00");
			all.put(String.valueOf(3000 + i), o);
		}
		openMyOrders();
		View inProgress = page(InProgressOrderFragment.class);
		assertEquals(10, ids(inProgress).size());
		// A page refused or pulled without a network is asked for again by the next pull.
		MyApplication.getInstance().saveString("user_id", "9999");
		// The first pull is refused, and the second finds no active network and ends its refresh
		// at once. The third must still fetch page two, so neither failed try may move the page
		// on.
		assertTrue(list(inProgress).pullUp());
		Host.run(1000);
		MyApplication.getInstance().saveString("user_id", "1001");
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		assertTrue(list(inProgress).pullUp());
		assertFalse(list(inProgress).isRefreshing());
		shadowOf(cm).setActiveNetworkInfo(network);
		assertTrue(list(inProgress).pullUp());
		Host.run(1000);
		List<String> ids = ids(inProgress);
		// Twelve rows in all, with the earliest-dated order, 3000, last.
		assertEquals(12, ids.size());
		assertEquals("3000", ids.get(11));
		// A fourth pull finds no further page: the toast shows and the rows stay at twelve.
		assertTrue(list(inProgress).pullUp());
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		Host.run(600);
		assertEquals(12, ids(inProgress).size());
	}

	@Test
	public void aCancelTheServerRefusesKeepsTheReasonScreen() throws Exception {
		openMyOrders();
		row(page(InProgressOrderFragment.class), 0).findViewById(R.id.cancel).performClick();
		CancelReasonActivity reason = Host.launch(shadowOf(main).getNextStartedActivityForResult().intent);
		// The order is moved to '5' after the reason screen opened, so the server refuses the
		// cancel; the screen must stay open and show the server's message.
		serverOrders().get("2101").addProperty("orderstate", "5");
		reason.findViewById(R.id.reason0).performClick();
		reason.findViewById(R.id.submit).performClick();
		Host.run(1000);
		assertEquals("订单当前状态不能进行此操作", ShadowToast.getTextOfLatestToast());
		assertFalse(reason.isFinishing());
		assertEquals("5", serverState("2101"));
	}

	@Test
	public void deliveryNotConfirmedOrRefusedLeavesTheRow() throws Exception {
		openMyOrders();
		View inProgress = page(InProgressOrderFragment.class);
		row(inProgress, 1).findViewById(R.id.finish).performClick();
		// Dismissing the confirm dialog sends nothing, and 2102 stays '1'.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		Host.run(500);
		assertEquals("1", serverState("2102"));

		// Confirmed against a state the server refuses, the row keeps its enabled deliver button.
		serverOrders().get("2102").addProperty("orderstate", "5");
		row(inProgress, 1).findViewById(R.id.finish).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		Host.run(1000);
		assertEquals("订单当前状态不能进行此操作", ShadowToast.getTextOfLatestToast());
		TextView finish = (TextView) row(inProgress, 1).findViewById(R.id.finish);
		assertEquals("确认送达", finish.getText().toString());
		assertTrue(finish.isEnabled());
	}

	@Test
	public void rowsOfTheCompletedAndCancelledTabsOpenWithTheirState() throws Exception {
		openMyOrders();
		// Completed rows start the trip screen with state 2, and cancelled rows open the detail
		// screen for a result with their row bean.
		tapRow(tab(R.id.tab2, CompletedOrdersFragment.class), 0);
		Intent trip = shadowOf(main).getNextStartedActivity();
		assertEquals(StartOrderCarActivity.class.getName(), trip.getComponent().getClassName());
		assertEquals(2, trip.getIntExtra("orderstate", 0));

		tapRow(tab(R.id.tab3, CancelledOrdersFragment.class), 0);
		Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2104", ((MyOrderResp.RowsBean) detail.getSerializableExtra("data")).getOrderid());
	}

	@Test
	public void anOrderWithoutUnloadingPointsHasNoEndAndNoRoute() throws Exception {
		// With an empty UnloadingPoint array the row shows the no-end text. The detail screen then
		// finds no route, toasts, shows 0km and draws no markers.
		serverOrders().get("2102").add("UnloadingPoint", new JsonArray());
		openMyOrders();
		View inProgress = page(InProgressOrderFragment.class);
		assertEquals("暂无终点", ((TextView) row(inProgress, 1).findViewById(R.id.to)).getText().toString());
		tapRow(inProgress, 1);
		MyOrderDetailActivity detail = Host.launch(shadowOf(main).getNextStartedActivityForResult().intent);
		Host.run(300);
		assertEquals("抱歉，未找到路线结果", ShadowToast.getTextOfLatestToast());
		assertEquals("0km", text(detail, R.id.distance));
		assertTrue(((TextureMapView) detail.findViewById(R.id.mMapView)).getMap().getMarkers().isEmpty());
	}
}

/*
 * Robolectric tests that launch four activities directly by intent, because nothing in the app
 * starts them, and check their views against a stub server and a location fix whose address a
 * system property can change. The launch helper starts an activity, runs the host clock for 300 ms
 * so startup work settles, and returns it; text reads a TextView from either an activity or a
 * dialog. The banner test drives the main looper with idle instead, so it can check timing to
 * within a few hundred milliseconds. After each test the address property is cleared and any
 * server a test started is stopped, so no test's setup leaks into the next.
 */
package com.melsabex.driverhost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.melsabex.driverhost.activities.CancelOrderActivity;
import com.melsabex.driverhost.activities.ChooseCityActivity;
import com.melsabex.driverhost.activities.NearestServiceActivity;
import com.melsabex.driverhost.activities.PoiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens nothing in the app starts: nearby services, POI map, choose city, cancel order. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

	/**
	 * Key of the system property read as the fix's address; chooseCityWithoutACityLocatesAgain
	 * sets it to a province with empty city and district parts.
	 */
	private static final String ADDRESS = "driverhost.location.address";

	/**
	 * Only the banner test starts a server, so this stays null elsewhere and clearLocation must
	 * check it.
	 */
	private StubServer server;

	@After
	public void clearLocation() {
		System.clearProperty(ADDRESS);
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * A non-null extra travels as "poiSearchTitle", which PoiActivity shows as its title and which
	 * decides what it searches for; the 300 ms run lets the fix and first requests finish before
	 * any assertion.
	 */
	private static <T extends Activity> T launch(Class<T> type, String extra) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		if (extra != null) {
			intent.putExtra("poiSearchTitle", extra);
		}
		T activity = Host.launch(intent);
		Host.run(300);
		return activity;
	}

	private static String text(Object screen, int id) {
		// Throws ClassCastException if screen is neither an Activity nor a Dialog, or if the view
		// is not a TextView.
		View v = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** Which of the banner dots are enabled, e.g. "100". */
	private static String dots(NearestServiceActivity a) {
		// One character per dot in child order, "1" for enabled, so three dots with the first lit
		// give "100".
		LinearLayout box = (LinearLayout) a.findViewById(R.id.indicatorBox);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < box.getChildCount(); i++) {
			s.append(box.getChildAt(i).isEnabled() ? "1" : "0");
		}
		return s.toString();
	}

	private static void idle(long millis) {
		// Runs only main-looper tasks due within the given time, which lets the test stop just
		// before or just after a banner turn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void nearbyServicesTurnsTheBannerEveryFourSeconds() throws Exception {
		// Launched without running the clock: the first turn is due 4 s after onCreate.
		server = Host.startServer();
		NearestServiceActivity a = Host.launch(new Intent(RuntimeEnvironment.getApplication(), NearestServiceActivity.class));
		assertEquals("附近服务", text(a, R.id.title));
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
		// The pager starts at item 300 and the lit dot follows the item modulo the three dots: 300
		// gives "100", 301 gives "010", 303 gives "100" again.
		assertEquals(300, pager.getCurrentItem());
		assertEquals("100", dots(a));
		// The banner page shows its placeholder while Picasso fetches the fixed URL.
		assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
		String grid = "";
		int[] cells = {R.id.grid11, R.id.grid12, R.id.grid13, R.id.grid21, R.id.grid22, R.id.grid23,
				R.id.grid31, R.id.grid32, R.id.grid33};
		for (int id : cells) {
			grid += text(a, id) + " ";
		}
		assertEquals("加油站 停车场 洗车 维修保养 4S店 汽车美容 餐饮 酒店 银行 ", grid);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ad).getVisibility());

		// 3900 ms is just short of the first 4 s turn, and the next 200 ms crosses it.
		idle(3900);
		assertEquals(300, pager.getCurrentItem());
		idle(200);
		assertEquals(301, pager.getCurrentItem());
		assertEquals("010", dots(a));
		// Eight more seconds make two turns, 301 to 303.
		idle(8000);
		assertEquals(303, pager.getCurrentItem());
		assertEquals("100", dots(a));

		// Once the screen is closing the handler stops turning.
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
		// Without the stop these 8 s would have moved the pager two more items.
		idle(8000);
		assertEquals(303, pager.getCurrentItem());

		// The ad is the server's image of the third banner.
		Host.run(1500);
		Drawable ad = ((ImageView) a.findViewById(R.id.ad)).getDrawable();
		assertTrue(ad instanceof BitmapDrawable);
		// The pixel colour matches the image the stub server serves, proving the loaded bitmap
		// replaced the placeholder.
		assertEquals(0xFF5E35B1, ((BitmapDrawable) ad).getBitmap().getPixel(10, 10));
	}

	@Test
	public void poiMapMarksNearbyPlacesAndShowsATappedOne() throws Exception {
		PoiActivity a = launch(PoiActivity.class, "附近加油站");
		assertEquals("附近加油站", text(a, R.id.title));
		TextureMapView view = (TextureMapView) a.findViewById(R.id.bmapView);
		BaiduMap map = view.getMap();
		// The map's own location marker carries the fix's latitude.
		assertEquals(30.657, map.getLocationData().latitude, 1e-9);
		// 加油站 within 3000 m of the fix: three of the four (成华大道站 is about 6 km away).
		List<Marker> markers = map.getMarkers();
		assertEquals(3, markers.size());
		// With results found, the detail panel opens on the first one, index 0.
		assertEquals(View.VISIBLE, a.findViewById(R.id.detail).getVisibility());
		assertEquals("中石化加油站(红星路站)", text(a, R.id.name));
		assertEquals("四川省成都市锦江区红星路三段18号", text(a, R.id.subtitle));

		// Each marker stores its result index under "index" in its extra info; this picks the
		// second result rather than relying on marker order.
		Marker second = null;
		for (Marker m : markers) {
			if (m.getExtraInfo().getInt("index") == 1) {
				second = m;
			}
		}
		// Projects the marker's map position to screen pixels so a touch can be aimed at it.
		Point p = map.getProjection().toScreenLocation(second.getPosition());
		long now = SystemClock.uptimeMillis();
		// A DOWN and an UP 50 ms apart at the same point, 5 px above the projected position, make
		// a tap on the marker.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
		Host.run(100);
		assertEquals("中石油加油站(东大街站)", text(a, R.id.name));
		assertEquals("四川省成都市锦江区东大街下东大街段99号", text(a, R.id.subtitle));
	}

	@Test
	public void poiMapWithNothingNearbySaysSo() throws Exception {
		PoiActivity a = launch(PoiActivity.class, "附近洗衣店");
		// A search with no match shows a toast, adds no markers and leaves the detail panel
		// hidden.
		assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
		assertTrue(((TextureMapView) a.findViewById(R.id.bmapView)).getMap().getMarkers().isEmpty());
		assertEquals(View.GONE, a.findViewById(R.id.detail).getVisibility());
	}

	/** The picker's views, depth first. */
	private static List<View> views(View root, List<View> all) {
		// Depth first with the parent before its children; the list passed in is filled and
		// returned.
		all.add(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			views(((ViewGroup) root).getChildAt(i), all);
		}
		return all;
	}

	@Test
	public void chooseCityReturnsThePickedCity() throws Exception {
		ChooseCityActivity a = launch(ChooseCityActivity.class, null);
		assertEquals("选择城市", text(a, R.id.title));
		ListView list = (ListView) a.findViewById(R.id.listView);
		// Clicking the first row opens the region picker dialog.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		List<ListView> columns = new ArrayList<>();
		View confirm = null;
		// Walks the whole dialog tree to collect its list columns in tree order and find the
		// button labelled 确定.
		for (View v : views(picker.getWindow().getDecorView(), new ArrayList<View>())) {
			if (v instanceof ListView) {
				columns.add((ListView) v);
			} else if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
				confirm = v;
			}
		}
		// Assumes the picker has at least three list columns; in tree order the third holds the
		// districts.
		ListView districts = columns.get(2);
		for (int i = 0; i < districts.getAdapter().getCount(); i++) {
			// Builds a fresh row for each position and clicks the one reading 武侯区, passing the
			// position as both position and id.
			View row = districts.getAdapter().getView(i, null, districts);
			if ("武侯区".equals(((TextView) row).getText().toString())) {
				districts.performItemClick(row, i, i);
			}
		}
		// Confirming closes the dialog and writes province, city and district, separated by
		// spaces, into cityText.
		confirm.performClick();
		assertFalse(picker.isShowing());
		assertEquals("四川省 成都市 武侯区", text(a, R.id.cityText));

		// The screen's confirm returns the shown text as the "position" extra with RESULT_OK.
		a.findViewById(R.id.confirm).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("四川省 成都市 武侯区", shadowOf(a).getResultIntent().getStringExtra("position"));
	}

	@Test
	public void chooseCityWithoutACityLocatesAgain() throws Exception {
		// A fix without a city: nothing is chosen, and confirm locates again and clears the text.
		System.setProperty(ADDRESS, "四川省,,");
		ChooseCityActivity a = launch(ChooseCityActivity.class, null);
		assertEquals("定位失败，请重试", text(a, R.id.cityText));
		// Cleared before confirming, so the second fix uses the default address, which names a
		// city.
		System.clearProperty(ADDRESS);
		a.findViewById(R.id.confirm).performClick();
		// Confirm does not finish while the text holds the failure message; it starts a new fix.
		assertFalse(a.isFinishing());
		assertEquals("", text(a, R.id.cityText));
		// The new fix names the city, which confirm then returns.
		Host.run(100);
		assertEquals("成都市", text(a, R.id.cityText));
		a.findViewById(R.id.confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("成都市", shadowOf(a).getResultIntent().getStringExtra("position"));
	}

	@Test
	public void cancelOrderPageOpensAndGoesBack() throws Exception {
		// The page is only checked for its title and that back finishes it.
		CancelOrderActivity a = launch(CancelOrderActivity.class, null);
		assertEquals("取消订单", text(a, R.id.title));
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}
}

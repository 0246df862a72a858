/*
 * Robolectric tests that drive the app's main screen against a stub HTTP server, which is started
 * before each test and stopped after it. Most tests seed the driver login through Host, launch
 * MainActivity, and advance the main looper with Host.run so that queued requests and timers
 * complete. They then click views and check pager positions, titles, started activities, dialogs,
 * toasts, preferences and the last HTTP request. The helpers find fragments by class, read dialog
 * text, decode request bodies and trap the process exit that a second back press triggers. Tests
 * that stop the server start a fresh one before they end, so the @After stop always has a live
 * server.
 */
package com.melsabex.driverhost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import com.android.volley.Request;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.melsabex.driverhost.activities.BindEquipmentActivity;
import com.melsabex.driverhost.activities.EditPersonalDataActivity;
import com.melsabex.driverhost.activities.FeedbackActivity;
import com.melsabex.driverhost.activities.IntelligentMonitoringActivity;
import com.melsabex.driverhost.activities.LoginActivity;
import com.melsabex.driverhost.activities.MainActivity;
import com.melsabex.driverhost.activities.MyWalletActivity;
import com.melsabex.driverhost.activities.QuikeOrderActivity;
import com.melsabex.driverhost.api.HttpHelper;
import com.melsabex.driverhost.custom.MoreDialog;
import com.melsabex.driverhost.fragments.HomeFragment;
import com.melsabex.driverhost.fragments.MineFragment;
import com.melsabex.driverhost.fragments.OrderFragment;
import com.melsabex.driverhost.globle.Appconstants;
import com.melsabex.driverhost.globle.UrlConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, home (banners, tiles, more), jump broadcasts, mine, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Reassigned by the tests that stop and restart the server, so that stopServer always stops
	 * the current instance.
	 */
	private StubServer server;

	@Before
	public void startServer() {
		server = Host.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * The login is seeded before the launch, so the activity starts with the seeded driver's
	 * preferences in place. The 1500 ms of looper time let the startup requests and image loads
	 * finish before any assertion.
	 */
	private MainActivity launchMain() throws Exception {
		Host.loginAsSeededDriver();
		MainActivity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		Host.run(1500);
		return main;
	}

	/**
	 * Returns the first attached fragment that is an instance of type, subclasses included. If
	 * none matches, it fails the test with an AssertionError that names the class.
	 */
	private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static ViewPager pager(MainActivity main) {
		return (ViewPager) main.findViewById(R.id.viewPager);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so successive calls check successive
	 * starts in order. It yields null when nothing was started, and the chained getComponent then
	 * throws.
	 */
	private static String nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Decodes the request body as UTF-8, so that the Chinese text in the JSON can be matched as a
	 * plain string.
	 */
	private static String body(Request<?> request) throws Exception {
		return new String(request.getBody(), StandardCharsets.UTF_8);
	}

	/** Presses back; true when the app asked to end the process (trapped, the JVM stays). */
	private static boolean back(MainActivity main) {
		// The current manager is saved so that the finally block can restore it. Otherwise every
		// later test would run with exits forbidden.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// An empty checkPermission lets every other check pass, so only the exit is refused.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// This turns the app's System.exit into an exception that propagates out of
				// onBackPressed, and the JVM keeps running.
				throw new SecurityException("exit");
			}
		});
		try {
			main.onBackPressed();
			// Reaching this line means the back press returned normally and did not try to exit.
			return false;
		} catch (SecurityException exit) {
			return true;
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Test
	public void tabsSwitchPagesTitleAndBackTwiceLeaves() throws Exception {
		Host.loginAsSeededDriver();
		// Starting from the launcher intent goes through the splash screen. The 4000 ms run lets
		// it hand over to MainActivity, which Host.next then picks up.
		Activity splash = Host.launch(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melsabex.driverhost"));
		Host.run(4000);
		MainActivity main = Host.next(splash);
		Host.run(500);
		// The push alias is set to the seeded driver's id, 1001.
		assertEquals("1001", JPushInterface.getAlias());
		ViewPager pager = pager(main);
		TextView title = (TextView) main.findViewById(R.id.title);
		View orders = main.findViewById(R.id.myOrder), home = main.findViewById(R.id.mainPage), mine = main.findViewById(R.id.mine);
		// The outer pager has three pages: 0 is the orders, 1 is home and 2 is mine, and the
		// screen opens on home.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(home.isSelected());
		// Opening on page 1 runs the page listener, whose page-1 title replaces the first one.
		assertEquals("滴客用车", title.getText().toString());

		mine.performClick();
		Host.run(500);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(mine.isSelected() && !home.isSelected());
		assertEquals("我的", title.getText().toString());
		// After switching, the title is fully opaque.
		assertEquals(1f, title.getAlpha(), 0.01f);

		orders.performClick();
		Host.run(500);
		assertEquals(0, pager.getCurrentItem());
		assertTrue(orders.isSelected());
		assertEquals("我的订单", title.getText().toString());

		// Only the pager moves here, so the tab selection and the title below follow the page
		// change rather than a tab click.
		pager.setCurrentItem(1); // a swipe
		Host.run(500);
		assertTrue(home.isSelected() && !orders.isSelected());
		assertEquals("滴客用车", title.getText().toString());

		// The first back press only shows the toast and keeps the activity alive. A second press
		// soon after tries to exit, which is trapped, and finishes the activity.
		assertFalse(back(main));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		assertTrue(back(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void homeBannersTurnAndTilesOpen() throws Exception {
		MainActivity main = launchMain();
		HomeFragment home = fragment(main, HomeFragment.class);
		ViewPager banners = home.viewPager;
		// With three banners, item 300 maps to banner 300 % 3 = 0, which matches dot 0 being the
		// enabled one. Likewise 301 maps to dot 1 and 299 to dot 2, as the following asserts show.
		assertEquals(300, banners.getCurrentItem());
		LinearLayout dots = (LinearLayout) home.getView().findViewById(R.id.indicatorBox);
		assertEquals(3, dots.getChildCount());
		assertTrue(dots.getChildAt(0).isEnabled() && !dots.getChildAt(1).isEnabled());
		// Loaded from the server (Picasso's own drawable; the placeholder is a plain one).
		assertEquals("PicassoDrawable", ((ImageView) banners.getChildAt(0)).getDrawable().getClass().getSimpleName());

		// Four seconds of looper time let the banner timer advance exactly one item.
		Host.run(4000);
		assertEquals(301, banners.getCurrentItem());
		assertTrue(dots.getChildAt(1).isEnabled() && !dots.getChildAt(0).isEnabled());
		banners.setCurrentItem(299); // swiping back past the first banner loops to the last
		assertTrue(dots.getChildAt(2).isEnabled());

		View page = home.getView();
		page.findViewById(R.id.first).performClick(); // the tiles
		assertEquals(QuikeOrderActivity.class.getName(), nextStarted(main));
		page.findViewById(R.id.second).performClick();
		assertEquals(MyWalletActivity.class.getName(), nextStarted(main));
		page.findViewById(R.id.third).performClick();
		assertEquals(IntelligentMonitoringActivity.class.getName(), nextStarted(main));
		page.findViewById(R.id.fourth).performClick();
		// Unlike the first three tiles, the fourth starts no activity; it shows a MoreDialog, and
		// cancel closes it.
		Dialog more = ShadowDialog.getLatestDialog();
		assertTrue(more instanceof MoreDialog && more.isShowing());
		more.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(more.isShowing());
	}

	@Test
	public void jumpBroadcastsMoveToTheOrderPageOrTheWallet() throws Exception {
		MainActivity main = launchMain();
		ViewPager orderPages = (ViewPager) fragment(main, OrderFragment.class).getView().findViewById(R.id.viewPager);
		// Each pair holds the target extra that is sent and the order sub-page expected
		// afterwards, for example "0/2" leads to sub-page 2 and "0/1" to sub-page 0. In every case
		// the outer pager must end on page 0.
		String[][] jumps = {{"2", "2"}, {"1", "1"}, {"0", "0"}, {"0/2", "2"}, {"0/1", "0"}};
		for (String[] jump : jumps) {
			// The outer pager is reset to home before each broadcast, so the move to the orders
			// page is observed anew for every target.
			pager(main).setCurrentItem(1);
			main.sendBroadcast(new Intent("BROADCAST_UPDATA_ORDER_DATA").putExtra("target", jump[0]));
			Host.run(300);
			assertEquals(jump[0], 0, pager(main).getCurrentItem());
			assertEquals(jump[0], Integer.parseInt(jump[1]), orderPages.getCurrentItem());
		}
		// The "mywallet" target starts the wallet screen instead of changing pages.
		main.sendBroadcast(new Intent("BROADCAST_UPDATA_ORDER_DATA").putExtra("target", "mywallet"));
		Host.run(100);
		assertEquals(MyWalletActivity.class.getName(), nextStarted(main));
	}

	@Test
	public void mineShowsTheDriverAndItsRowsWork() throws Exception {
		MainActivity main = launchMain();
		main.findViewById(R.id.mine).performClick();
		Host.run(300);
		View page = fragment(main, MineFragment.class).getView();
		// The seeded driver's username is shown, and it is a phone number.
		assertEquals("13800138000", ((TextView) page.findViewById(R.id.username)).getText().toString());
		// The head image is the server's avatar/1001.png (120 px), not the 96 px placeholder.
		Drawable head = ((ImageView) page.findViewById(R.id.photo)).getDrawable();
		assertEquals(120, ((RoundedDrawable) head).getSourceBitmap().getWidth());

		page.findViewById(R.id.photo).performClick();
		assertEquals(EditPersonalDataActivity.class.getName(), nextStarted(main));
		page.findViewById(R.id.feedback).performClick();
		assertEquals(FeedbackActivity.class.getName(), nextStarted(main));
		page.findViewById(R.id.bind).performClick();
		assertEquals(BindEquipmentActivity.class.getName(), nextStarted(main));

		// shares runs parallel to buttons, holding two entries per button: the platform name at 2i
		// and the name used in the toast at 2i+1. For example, i = 1 expects "WechatMoments" and
		// the toast "朋友圈分享成功".
		int[] buttons = {R.id.dialog_wechat, R.id.dialog_moments, R.id.dialog_qq};
		String[] shares = {"Wechat", "微信", "WechatMoments", "朋友圈", "QQ", "QQ"};
		for (int i = 0; i < 3; i++) {
			// The share dialog is reopened in every round, so each button is pressed on a freshly
			// shown dialog.
			page.findViewById(R.id.share).performClick();
			ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
			Host.run(100);
			List<Platform.ShareParams> shared = ShareSDK.getShared();
			Platform.ShareParams last = shared.get(shared.size() - 1);
			assertEquals(shares[2 * i], last.getPlatform());
			// The QQ share (i == 2) carries the download link as its title URL; the two WeChat
			// shares carry it as their URL.
			assertEquals("http://api.rideapp.example/app/install/download", i == 2 ? last.getTitleUrl() : last.getUrl());
			assertEquals(shares[2 * i + 1] + "分享成功", ShadowToast.getTextOfLatestToast());
		}

		// The hotline first asks in a dialog showing the number. Confirming starts a dial intent,
		// not a call.
		page.findViewById(R.id.hotline).performClick();
		Dialog dial = ShadowDialog.getLatestDialog();
		assertEquals("028-86661234", text(dial, R.id.dialog_message));
		dial.findViewById(R.id.dialog_confirm).performClick();
		Intent dialer = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dialer.getAction());
		assertEquals("tel:028-86661234", dialer.getDataString());
	}

	@Test
	public void logoutAsksThenClearsTheDriverAndOpensLogin() throws Exception {
		MainActivity main = launchMain();
		// The empty file under the app's pic folder lets the test prove that logout deletes it.
		File kept = new File(Appconstants.APP_FILE_ROOT_PATH, "pic/avatar.png");
		kept.getParentFile().mkdirs();
		new FileOutputStream(kept).close();
		View page = fragment(main, MineFragment.class).getView();

		page.findViewById(R.id.logout).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确认要退出登录吗？", text(ask, R.id.dialog_message));
		// Cancelling the question keeps the activity open and the stored driver id intact.
		ask.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(main.isFinishing());
		assertEquals("1001", MyApplication.getInstance().getPrefs().getString("user_id", null));

		page.findViewById(R.id.logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		Host.run(200);
		assertTrue(main.isFinishing());
		assertEquals(LoginActivity.class.getName(), nextStarted(main));
		SharedPreferences prefs = MyApplication.getInstance().getPrefs();
		// Confirming removes these three keys and clears the push alias. is_login is read with a
		// default of true, so only a stored false passes that check.
		for (String key : new String[] {"user_id", "username", "authentication"}) {
			assertNull(prefs.getString(key, null));
		}
		assertFalse(prefs.getBoolean("is_login", true));
		assertEquals("", JPushInterface.getAlias());
		assertFalse(kept.exists());
	}

	@Test
	public void feedbackIsSentAndThanked() throws Exception {
		MainActivity main = launchMain();
		fragment(main, MineFragment.class).getView().findViewById(R.id.feedback).performClick();
		FeedbackActivity feedback = Host.next(main);
		// Clearing lastRequest first lets the assertion after the empty submit prove that no
		// request was sent.
		HttpHelper.lastRequest = null;
		feedback.findViewById(R.id.confirm).performClick();
		Host.run(200);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(HttpHelper.lastRequest);
		((EditText) feedback.findViewById(R.id.content)).setText("接单页希望能按距离排序");
		feedback.findViewById(R.id.confirm).performClick();
		// A progress dialog is shown while the post is in flight and is dismissed once the answer
		// arrives.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Host.run(1000);
		// The post's JSON body carries the typed text under FeedBackTxt.
		assertTrue(body(HttpHelper.lastRequest).contains("\"FeedBackTxt\":\"接单页希望能按距离排序\""));
		assertEquals(UrlConstants.getFeedBackUrl(), HttpHelper.lastRequest.getUrl());
		assertEquals("感谢您的宝贵意见，我们会尽快处理^0^", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	// Rules, branches and error paths.

	@Test
	public void aSecondBackAfterMoreThanASecondAsksAgain() throws Exception {
		MainActivity main = launchMain();
		// The start time is taken from the wall clock, because the double-press window is measured
		// on that clock.
		long start = System.currentTimeMillis();
		main.onBackPressed();
		Host.run(1200);
		// The app reads the real clock, which runs slower than the looper's here.
		Thread.sleep(Math.max(0, 1100 - (System.currentTimeMillis() - start)));
		// Resetting clears the first toast, so the assertion below sees only the one shown by the
		// second press.
		ShadowToast.reset();
		assertFalse(back(main));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void jumpWithoutAutoLeavesTheOrderPageAndUnknownTargetsDoNothing() throws Exception {
		MainActivity main = launchMain();
		View orders = fragment(main, OrderFragment.class).getView();
		ViewPager orderPages = (ViewPager) orders.findViewById(R.id.viewPager);
		// Shows the orders page, selects the inner tab2 (sub-page 1) and returns home, so both
		// pagers start from known positions.
		main.findViewById(R.id.myOrder).performClick();
		orders.findViewById(R.id.tab2).performClick();
		main.findViewById(R.id.mainPage).performClick();
		Host.run(300);
		// With jump false, the outer pager still ends on page 0, but the inner pager stays on
		// sub-page 1 instead of moving to 2.
		main.sendBroadcast(new Intent("BROADCAST_UPDATA_ORDER_DATA").putExtra("target", "2").putExtra("jump", false));
		Host.run(300);
		assertEquals(0, pager(main).getCurrentItem());
		assertEquals(1, orderPages.getCurrentItem());

		pager(main).setCurrentItem(1);
		// Neither the unknown target "3" nor a missing target moves the pager or starts an
		// activity.
		main.sendBroadcast(new Intent("BROADCAST_UPDATA_ORDER_DATA").putExtra("target", "3"));
		main.sendBroadcast(new Intent("BROADCAST_UPDATA_ORDER_DATA"));
		Host.run(300);
		assertEquals(1, pager(main).getCurrentItem());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void feedbackRefusedFailedOrOfflineIsNotThanked() throws Exception {
		MainActivity main = launchMain();
		FeedbackActivity feedback = Host.launch(new Intent(main, FeedbackActivity.class));
		((EditText) feedback.findViewById(R.id.content)).setText("建议");
		// The server refuses a driver it does not know.
		MyApplication.getInstance().saveString("user_id", "9999");
		feedback.findViewById(R.id.confirm).performClick();
		Host.run(1000);
		assertEquals("提交失败，请重新提交", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The server cannot be reached.
		MyApplication.getInstance().saveString("user_id", "1001");
		// Stopping the server turns the post into a connection failure, which shows the same
		// failure toast.
		server.stop();
		ShadowToast.reset();
		feedback.findViewById(R.id.confirm).performClick();
		Host.run(1000);
		assertEquals("提交失败，请重新提交", ShadowToast.getTextOfLatestToast());
		// Without network nothing is sent and nothing is said.
		server = Host.startServer();
		// With no active network, the app neither sends the post nor shows a toast.
		shadowOf((ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShadowToast.reset();
		HttpHelper.lastRequest = null;
		feedback.findViewById(R.id.confirm).performClick();
		Host.run(300);
		assertNull(HttpHelper.lastRequest);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutTheServerHomeKeepsNoBannersAndTheHotlineAsksNothing() throws Exception {
		// The server is stopped before the launch, so the banners and the driver data never load.
		server.stop();
		MainActivity main = launchMain();
		HomeFragment home = fragment(main, HomeFragment.class);
		Host.run(4100); // the banner timer runs without banners
		// Without banner data the pager gets no adapter and no dots are created, yet the running
		// timer causes no failure.
		assertNull(home.viewPager.getAdapter());
		assertEquals(0, ((LinearLayout) home.getView().findViewById(R.id.indicatorBox)).getChildCount());
		Dialog before = ShadowDialog.getLatestDialog();
		// Comparing identities shows that the hotline click opened no new dialog.
		fragment(main, MineFragment.class).getView().findViewById(R.id.hotline).performClick();
		assertTrue(before == ShadowDialog.getLatestDialog());
		// Restarted so that the @After stop has a live server to stop.
		server = Host.startServer();
	}
}

/*
 * Checks the launch path from the launcher activity: the version reply toast, the guide pager and
 * its exits, and the route straight to login. Each test starts its own StubServer; the "is_first"
 * preference picks guide or login.
 */
package com.melsabex.driverhost;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melsabex.driverhost.activities.GuideActivity;
import com.melsabex.driverhost.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The start: splash, version check, guide and the way to login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private StubServer server;

	@Before
	public void startServer() {
		// The splash screen asks the server for the version, so the server must be up before
		// launch.
		server = Host.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private SplashActivity launchSplash() throws Exception {
		// Starts whatever activity the manifest declares as launcher, here SplashActivity.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melsabex.driverhost");
		return Host.launch(launcher);
	}

	@Test
	public void firstStartShowsTheGuideThenLogin() throws Exception {
		SplashActivity splash = launchSplash();
		GuideActivity guide = Host.next(splash);
		// The version reply from the server is toasted before the route timer runs.
		assertEquals("正式\u3000v1.0", ShadowToast.getTextOfLatestToast());

		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		TextView experience = (TextView) guide.findViewById(R.id.experience);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.GONE, experience.getVisibility());
		// Page index 2 is the last of the three guide pages; only there does the experience button
		// show.
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, experience.getVisibility());
		assertEquals("立即体验", experience.getText().toString());

		experience.performClick();
		// Leaving the guide clears "is_first", so the next start goes to login.
		assertFalse(MyApplication.getInstance().getPrefs().getBoolean("is_first", true));
		LoginActivity login = Host.next(guide);
		assertEquals("获取验证码", ((TextView) login.findViewById(R.id.getVCode)).getText().toString());
	}

	@Test
	public void skipOnTheFirstGuidePageOpensLogin() throws Exception {
		GuideActivity guide = Host.launch(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
		guide.findViewById(R.id.skip).performClick();
		assertFalse(MyApplication.getInstance().getPrefs().getBoolean("is_first", true));
		Host.next(guide);
	}

	@Test
	public void laterStartNotLoggedInGoesStraightToLogin() throws Exception {
		// No login has happened here, and with "is_first" false the splash skips the guide.
		MyApplication.getInstance().saveBoolean("is_first", false);
		SplashActivity splash = launchSplash();
		LoginActivity login = Host.next(splash);
		assertEquals(View.VISIBLE, login.findViewById(R.id.username).getVisibility());
	}
}

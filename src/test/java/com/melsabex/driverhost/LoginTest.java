/*
 * Covers login with an SMS code, the splash screen's routing and version check, the update
 * download and the review-pending page, each against a stub server started per test. Tests type
 * into fields, click views and deliver SMS broadcasts and activity results by hand, then run the
 * main looper in slices until the server reply or timer has had its effect. State is checked
 * through the app's stored preferences, toasts, the latest dialog, started intents and the codes
 * the server recorded as sent.
 */
package com.melsabex.driverhost;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.melsabex.driverhost.activities.AuthenticationActivity;
import com.melsabex.driverhost.activities.LoginActivity;
import com.melsabex.driverhost.activities.MainActivity;
import com.melsabex.driverhost.activities.PersonalInfoActivity;
import com.melsabex.driverhost.globle.Appconstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with an SMS code, the splash's routes by authentication, the update and the review page. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * An eleven-digit number other than the seeded driver's, so logging in with it creates a new
	 * driver.
	 */
	private static final String NEW_PHONE = "13912345678";
	/** Where the app saves the update. */
	private static final String APK = Appconstants.APP_FILE_ROOT_PATH + "update.apk";

	private StubServer server;

	/**
	 * No login is stored here; tests that need the seeded driver call Host.loginAsSeededDriver
	 * themselves.
	 */
	@Before
	public void startServer() {
		server = Host.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private LoginActivity openLogin() throws Exception {
		return Host.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
	}

	/**
	 * Uses the manifest's launcher intent, so the tests start the same activity the app starts
	 * with.
	 */
	private SplashActivity launchSplash() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melsabex.driverhost");
		return Host.launch(launcher);
	}

	private static TextView text(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	/** Runs the main looper until the condition holds, at most the given time. */
	private static void runUntil(BooleanSupplier done, long maxMillis) throws InterruptedException {
		// Checks before each 250 ms slice, so a condition that already holds costs no looper time.
		// The final assertion turns a timeout into a failure with its limit in the message.
		for (long t = 0; t < maxMillis && !done.getAsBoolean(); t += 250) {
			Host.run(250);
		}
		assertTrue("condition not reached in " + maxMillis + " ms", done.getAsBoolean());
	}

	/** Types the phone and taps 获取验证码; waits for the server's reply. */
	private static void requestCode(LoginActivity login, String phone) throws InterruptedException {
		// Waits 1.5 s for the server's reply; validation failures show their toast at once and
		// send nothing.
		text(login, R.id.username).setText(phone);
		text(login, R.id.getVCode).performClick();
		Host.run(1500);
	}

	/** Android's SMS_RECEIVED broadcast for a text message (GSM SMS-DELIVER, UCS-2). */
	private static Intent smsReceived(String from, String body) {
		// Builds one SMS-DELIVER PDU byte by byte.
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(0x00); // no service centre
		o.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes.
		o.write(from.length());
		o.write(0x81);
		// Digits are packed two per byte with the second digit in the high nibble, and an odd
		// count is padded with F. For example, "10690000" becomes 0x01 0x96 0x00 0x00.
		String digits = from.length() % 2 == 1 ? from + "F" : from;
		for (int i = 0; i < digits.length(); i += 2) {
			o.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
		}
		o.write(0x00); // protocol
		o.write(0x08); // UCS-2
		byte[] stamp = {0x52, 0x40, 0x10, 0x21, 0x00, 0x00, 0x23};
		o.write(stamp, 0, stamp.length);
		// Under UCS-2, the length byte counts octets, so one byte here fits bodies of up to 127
		// UTF-16 units.
		byte[] ud = body.getBytes(StandardCharsets.UTF_16BE);
		o.write(ud.length);
		o.write(ud, 0, ud.length);
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", new Object[] {o.toByteArray()});
		// The "format" extra tells the platform's SMS parser which PDU layout the bytes use.
		intent.putExtra("format", "3gpp");
		return intent;
	}

	/**
	 * Delivers the broadcast to the receivers the screen registered, as Android does: with the
	 * screen as the receiver's context (Robolectric would hand them the base context instead).
	 */
	private static void deliver(Activity screen, Intent intent) throws InterruptedException {
		// Only receivers registered with this screen's base context and listening for the intent's
		// action are called. Each one gets the screen itself as its context.
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.getContext() == screen.getBaseContext() && w.getIntentFilter().hasAction(intent.getAction())) {
				w.getBroadcastReceiver().onReceive(screen, intent);
			}
		}
		// Lets any UI update posted by the receiver run.
		Host.run(100);
	}

	/**
	 * Consumes the next started intent, fails with the screen's name if there is none, and returns
	 * the target class name.
	 */
	private static String started(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " started no activity", next);
		return next.getComponent().getClassName();
	}

	// ---- jobs ----

	@Test
	public void requestCodeLocksTheButtonCountsDownAndGetsTheCode() throws Exception {
		LoginActivity login = openLogin();
		TextView button = text(login, R.id.getVCode);
		requestCode(login, NEW_PHONE);

		assertNotNull(server.smsSentTo(NEW_PHONE));
		// After the server's reply the button is locked and shows the countdown. Sixty seconds of
		// looper clock bring it back to its label and make it clickable again.
		assertFalse(button.isClickable());
		assertEquals("再次获取(59)", button.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", button.getText().toString());
		assertTrue(button.isClickable());
	}

	@Test
	public void codeFromAnSmsFillsTheCodeField() throws Exception {
		LoginActivity login = openLogin();
		// The body also holds an eleven-digit number; only the six-digit code may land in the code
		// field.
		deliver(login, smsReceived("10690000", "【ABC】您的验证码是482913，5分钟内有效。客服13800138000"));
		assertEquals("482913", text(login, R.id.password).getText().toString());
	}

	@Test
	public void loginWithTheSmsCodeOpensThePageOfANewDriver() throws Exception {
		LoginActivity login = openLogin();
		requestCode(login, NEW_PHONE);
		// smsSentTo gives the code the server sent to that number, so the login uses the real
		// code.
		deliver(login, smsReceived("10690000", "验证码" + server.smsSentTo(NEW_PHONE)));
		text(login, R.id.login).performClick();
		Host.run(1500);

		MyApplication app = MyApplication.getInstance();
		assertTrue(app.getPrefs().getBoolean("is_login", false));
		assertEquals(NEW_PHONE, app.getPrefs().getString("username", null));
		assertEquals("未完善", app.getPrefs().getString("authentication", null));
		assertNotNull(app.getPrefs().getString("user_id", null));
		// Typed as PersonalInfoActivity, so a launch of any other screen fails with a cast error.
		PersonalInfoActivity page = Host.next(login);
		assertTrue(login.isFinishing());
		// The server forgets a code once it is used.
		assertNull("the code is used once", server.smsSentTo(NEW_PHONE));
	}

	@Test
	public void splashSendsTheSeededDriverToMainWithTheAuthenticationTheServerReplies() throws Exception {
		Host.loginAsSeededDriver();
		MyApplication app = MyApplication.getInstance();
		// Stale values that the splash screen's server reply must overwrite with the seeded
		// driver's.
		app.saveString("authentication", "审核中");
		app.saveString("obdid", "");
		SplashActivity splash = launchSplash();
		runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 8000);

		assertEquals("完善", app.getPrefs().getString("authentication", null));
		assertEquals("862015000001", app.getPrefs().getString("obdid", null));
		MainActivity main = Host.next(splash);
		assertNotNull(main);
		Host.run(1000);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void updateConfirmedDownloadsTheApkAndAsksAndroidToInstallIt() throws Exception {
		// Skips the first-run guide so the splash screen reaches the version check.
		MyApplication.getInstance().saveBoolean("is_first", false);
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo installed = shadowOf(pm).getInternalMutablePackageInfo("com.melsabex.driverhost");
		// An installed version below the server's 1.0 makes the splash screen offer the update.
		installed.versionName = "0.9";
		installed.signatures = new Signature[] {new Signature("0102")};
		PackageInfo archive = new PackageInfo();
		archive.packageName = "com.melsabex.driverhost";
		// The same signature on the installed package and the downloaded archive lets the app's
		// check of the download pass.
		archive.signatures = new Signature[] {new Signature("0102")};
		SplashActivity splash = launchSplash();
		runUntil(() -> ShadowDialog.getLatestDialog() != null, 8000);

		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("最新版本：v1.0，是否立即更新？",
				((TextView) update.findViewById(R.id.dialog_message)).getText().toString());
		update.findViewById(R.id.dialog_confirm).performClick();
		// Android asks the user, who allows.
		ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
		// The update's storage request uses code 1; granting it and answering starts the download
		// with a progress dialog.
		assertEquals(1, asked.requestCode);
		Host.grant(asked.requestedPermissions);
		splash.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The archive info must be registered before the download's check runs; the download only
		// advances while runUntil runs the looper.
		shadowOf(pm).setPackageArchiveInfo(APK, archive);
		runUntil(() -> !progress.isShowing(), 8000);

		Intent install = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(new File(APK)), install.getData());
		assertTrue(new File(APK).length() > 0);
		// On completion the progress bar is full, and Android is asked to view the file as a
		// package.
		assertEquals(progress.getMax(), progress.getProgress());
	}

	@Test
	public void reviewPendingNoticeDialsTheHotlineItNames() throws Exception {
		AuthenticationActivity page = Host.launch(
				new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class));
		// The notice ends with the hotline number, and clicking it opens the dialer on that same
		// number.
		TextView notice = text(page, R.id.info);
		assertTrue(notice.getText().toString().endsWith("点击拨打客服电话:000-00000000"));
		notice.performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:000-00000000"), dial.getData());
	}

	// ---- rules, branches and errors ----

	@Test
	public void anEmptyOrMalformedPhoneGetsItsMessageAndSendsNothing() throws Exception {
		LoginActivity login = openLogin();
		// An empty number and a ten-digit one each get their own toast; neither is sent, and the
		// button stays unlocked with its label.
		requestCode(login, "");
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		requestCode(login, "1391234567");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertNull(server.smsSentTo("1391234567"));
		assertTrue(text(login, R.id.getVCode).isClickable());
		assertEquals("获取验证码", text(login, R.id.getVCode).getText().toString());
	}

	@Test
	public void aFailedCodeRequestUnlocksTheButton() throws Exception {
		LoginActivity login = openLogin();
		// With the server stopped, the request fails, and the button must unlock instead of
		// counting down.
		server.stop();
		requestCode(login, NEW_PHONE);
		assertEquals("请求失败，请重新发送验证码", ShadowToast.getTextOfLatestToast());
		assertTrue(text(login, R.id.getVCode).isClickable());
		assertEquals("获取验证码", text(login, R.id.getVCode).getText().toString());
	}

	@Test
	public void loginChecksThePhoneAndTheCodeBeforeSending() throws Exception {
		LoginActivity login = openLogin();
		// The phone is checked before the code, so with both empty only the phone toast shows.
		text(login, R.id.login).performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		text(login, R.id.username).setText(NEW_PHONE);
		text(login, R.id.login).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		requestCode(login, NEW_PHONE);
		// Picks whichever of two codes differs from the one sent, so the typed code is surely
		// wrong.
		text(login, R.id.password).setText("000000".equals(server.smsSentTo(NEW_PHONE)) ? "111111" : "000000");
		text(login, R.id.login).performClick();
		Host.run(300);
		assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
		// A wrong code does not use up the real one on the server.
		assertNotNull("the code was not spent", server.smsSentTo(NEW_PHONE));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void aCodeTheServerRefusesFailsTheLoginAndStays() throws Exception {
		LoginActivity login = openLogin();
		requestCode(login, NEW_PHONE);
		// The code was sent to another phone than the one now typed.
		text(login, R.id.username).setText("13800138000");
		deliver(login, smsReceived("10690000", "验证码" + server.smsSentTo(NEW_PHONE)));
		text(login, R.id.login).performClick();
		Host.run(1500);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		// The loading dialog closes, nothing is stored or started, and the login screen stays
		// open.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(MyApplication.getInstance().getPrefs().getBoolean("is_login", false));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void anEmptyAuthenticationInTheVersionReplyKeepsTheStoredOne() throws Exception {
		Host.loginAsSeededDriver();
		MyApplication app = MyApplication.getInstance();
		// A user id other than the seeded one. Its reply leaves the stored authentication
		// unchanged but overwrites obdid with an empty string, as the next assertions show.
		app.saveString("user_id", "9999");
		app.saveString("authentication", "审核中");
		SplashActivity splash = launchSplash();
		runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 8000);
		assertEquals("审核中", app.getPrefs().getString("authentication", null));
		assertEquals("", app.getPrefs().getString("obdid", null));
		// Routing follows the stored review-pending status to the review page.
		assertEquals(AuthenticationActivity.class.getName(), started(splash));
	}

	@Test
	public void updateDeclinedGoesOnToTheNormalRoute() throws Exception {
		Host.loginAsSeededDriver();
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).getInternalMutablePackageInfo("com.melsabex.driverhost").versionName = "0.9";
		SplashActivity splash = launchSplash();
		runUntil(() -> ShadowDialog.getLatestDialog() != null, 8000);
		// While the update dialog is open, the splash screen takes no route even after 1.5 s.
		Host.run(1500);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 4000);
		assertEquals(MainActivity.class.getName(), started(splash));
	}

	@Test
	public void storageRefusedOnceShowsTheSettingsDialogThenAFailedCheckOffersTheUpdateAgain() throws Exception {
		MyApplication.getInstance().saveBoolean("is_first", false);
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).getInternalMutablePackageInfo("com.melsabex.driverhost").versionName = "0.9";
		// With a rationale due for storage, confirming the update shows the settings dialog
		// instead of a permission request.
		shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
		SplashActivity splash = launchSplash();
		runUntil(() -> ShadowDialog.getLatestDialog() != null, 8000);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();

		Dialog settings = ShadowDialog.getLatestDialog();
		assertEquals("下载APP需要内存权限，是否重新设置",
				((TextView) settings.findViewById(R.id.dialog_message)).getText().toString());
		settings.findViewById(R.id.dialog_confirm).performClick();
		Intent open = shadowOf(splash).getNextStartedActivityForResult().intent;
		assertEquals("android.settings.APPLICATION_SETTINGS", open.getAction());
		// Granted while the user is in the settings, so returning starts the download even though
		// the settings result is cancelled.
		Host.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(splash).receiveResult(open, Activity.RESULT_CANCELED, null);

		// The server's file is no package Android can read, so the check fails.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		runUntil(() -> ShadowDialog.getLatestDialog() != progress, 8000);
		assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
		assertFalse(progress.isShowing());
		// A dialog with a confirm button replaces the progress dialog, so the update is offered
		// again.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm) != null);
		// The only activity started is the settings screen; no installer follows.
		assertEquals(open, shadowOf(splash).getNextStartedActivity());
		assertNull("no installer", shadowOf(splash).getNextStartedActivity());
	}
}

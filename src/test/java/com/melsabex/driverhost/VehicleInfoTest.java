/*
 * Robolectric tests of the vehicle information screen, which holds a van form
 * (VehicleInfoFragment2) and a car form (VehicleInfoFragment) in a ViewPager. Each test starts a
 * fresh stub server and logs in the seeded driver, then drives the forms through helpers: van and
 * car find a view inside one fragment, and the camera, crop, gallery, scanner and picker screens
 * are answered by feeding results back through the activity's shadow. Because started intents
 * queue up, tests call drain before checking what a submit or a result starts. Submissions are
 * judged by the toast naming the first missing field, and afterwards by asking the server through
 * ApiService.
 */
package com.melsabex.driverhost;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.*;
import android.widget.*;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.activities.AuthenticationActivity;
import com.melsabex.driverhost.activities.VehicleInfoActivity;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.*;
import com.melsabex.driverhost.fragments.VehicleInfoFragment;
import com.melsabex.driverhost.fragments.VehicleInfoFragment2;
import com.melsabex.driverhost.globle.Appconstants;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Vehicle information: tabs, brand and goods-type pickers, OBD scan, photos, dates, submit. */
@RunWith(RobolectricTestRunner.class)
public class VehicleInfoTest {

	/**
	 * Both permissions a photo slot asks for; granting them up front with Host.grant lets a tap
	 * open the photo sheet without a permission request.
	 */
	private static final String[] PHOTO = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

	private StubServer server;

	/**
	 * The server comes up before the login that uses it, and the media store hook is installed so
	 * gallery picks can be resolved to files.
	 */
	@Before
	public void startServer() {
		server = Host.startServer();
		Host.loginAsSeededDriver();
		Host.installMediaStore();
	}

	@After
	public void stopServer() {
		// Stops whichever server is current, including the one
		// vanFormNamesTheFirstMissingItemAndFailuresKeepItOpen restarts.
		server.stop();
	}

	// ---- jobs ----

	@Test
	public void tabsAndSwipeSwitchTheFormAndMoveTheCursor() throws Exception {
		VehicleInfoActivity a = open();
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
		a.findViewById(R.id.car).performClick();
		// The car tab is pager item 1, and its label turns orange.
		assertEquals(1, pager.getCurrentItem());
		int orange = a.getResources().getColor(R.color.fd8b13);
		assertEquals(orange, ((TextView) a.findViewById(R.id.car)).getCurrentTextColor());
		int cursor = a.getResources().getDrawable(R.drawable.underline_yellow).getIntrinsicWidth();
		int half = a.getResources().getDisplayMetrics().widthPixels / 2;
		// Each tab centres the cursor, so with offset = (half - cursor) / 2 the second tab sits at
		// cursor + 2 * offset; for a 320 px screen and a 60 px cursor that is 60 + 2 * 50 = 160.
		assertEquals(cursor + 2 * ((half - cursor) / 2), cursorX(a), 0.5f);
		pager.setCurrentItem(0); // a swipe back
		assertEquals(orange, ((TextView) a.findViewById(R.id.van)).getCurrentTextColor());
		assertEquals(0f, cursorX(a), 0.5f);
	}

	@Test
	public void carBrandSeriesAndModelComeBackToTheCarForm() throws Exception {
		VehicleInfoActivity a = open();
		a.findViewById(R.id.car).performClick();
		// Brand row 1, series row 1, model row 0; the model screen's pick then starts
		// VehicleInfoActivity again.
		Intent back = shadowOf(pickCarBrand(a, 1, 1, 0)).getNextStartedActivity();
		// singleTask: Android brings the running screen back instead of making a new one.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, a.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
		assertEquals(VehicleInfoActivity.class.getName(), back.getComponent().getClassName());
		// Only the car form receives the brand; the van form stays empty.
		assertEquals("丰田", text(car(a, R.id.selected_car_category)));
		assertEquals("", text(van(a, R.id.selected_car_category)));
	}

	@Test
	public void goodsTypePickShowsOnTheVanForm() throws Exception {
		VehicleInfoActivity a = open();
		// Goods type row 2 comes back as 小型货车 on the van form only.
		pickGoodsType(a, 2);
		assertEquals("小型货车", text(van(a, R.id.selected_car_category)));
	}

	@Test
	public void scanAsksForTheCameraThenFillsTheDeviceId() throws Exception {
		VehicleInfoActivity a = open();
		van(a, R.id.qScan).performClick();
		// 77 is the van scan's request code and 78 the car's; answerGrant asserts the code before
		// granting.
		answerGrant(a, 77);
		IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// Runs the scanner from the very intent the form started, so its result can be fed back to
		// the same request.
		CaptureActivity scanner = Host.launch(started.intent);
		// In the scanner's content root, child 1 takes a typed code and child 2 returns it.
		ViewGroup box = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) box.getChildAt(1)).setText("862015000099");
		box.getChildAt(2).performClick();
		shadowOf(a).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		assertEquals("862015000099", text(van(a, R.id.equipId)));

		// The car form asks under its own code; a code that is not 12 digits is refused.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
		a.findViewById(R.id.car).performClick();
		car(a, R.id.qScan).performClick();
		answerGrant(a, 78);
		started = shadowOf(a).getNextStartedActivityForResult();
		// Eleven digits instead of twelve: the form shows an error and keeps the device id empty.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("result", "86201500009"));
		assertEquals("请扫描正确的条形码", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(car(a, R.id.equipId)));
	}

	@Test
	public void photosAndDatesFillTheForms() throws Exception {
		VehicleInfoActivity a = open();
		van(a, R.id.id_drive).performClick();
		// 234 is the van driving licence photo's request code.
		answerGrant(a, 234);
		cameraThenCrop(a);
		// DatePickerDialog months start at 0, so month 4 shows as 5: "2018-5-9".
		pickDate(van(a, R.id.carRegTime), 2018, 4, 9);
		assertEquals("2018-5-9", rowText(van(a, R.id.carRegTime)));

		// The car head photo from the gallery, cropped into the car's own file.
		a.findViewById(R.id.car).performClick();
		car(a, R.id.id_tail).performClick();
		// The sheet's album option starts an ACTION_PICK for the gallery.
		ShadowDialog.getLatestDialog().findViewById(R.id.fromAlbum).performClick();
		IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
		write(Uri.fromFile(picked));
		Uri pick = Uri.parse("content://media/external/images/media/7");
		// Maps the content uri to the written file so the activity can turn the pick into a path.
		Host.MediaStoreStandIn.paths.put(pick, picked.getAbsolutePath());
		shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(pick));
		// The crop is started on a file uri of the resolved path.
		assertEquals(Uri.fromFile(picked), shadowOf(a).peekNextStartedActivityForResult().intent.getData());
		crop(a);
		assertTrue(new File(Appconstants.APP_PIC_PATH, "car_with_host_car.jpg").length() > 0);
		// An image the media store has no row for starts no crop.
		car(a, R.id.id_tail).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.fromAlbum).performClick();
		album = shadowOf(a).getNextStartedActivityForResult();
		// Empties the queue first, so the null check below sees only what this result starts.
		drain(a);
		shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
		assertNull(shadowOf(a).peekNextStartedActivityForResult());
		// Month 11 is December: "2019-12-31".
		pickDate(car(a, R.id.checkTime), 2019, 11, 31);
		assertEquals("2019-12-31", rowText(car(a, R.id.checkTime)));
	}

	@Test
	public void fromTheStartSubmitWithoutObdAsksThenUploadsAndOpensAuthentication() throws Exception {
		// A new phone has logged in (the server makes a 未完善 driver) and sent its personal data.
		Context app = RuntimeEnvironment.getApplication();
		// Gets an SMS code for a new number, then logs in with it; reply waits for each answer.
		String code = reply(MessageResp.class, h -> ApiService.requestSmsCode(app, "13900000006", h)).getCode();
		LoginResp login = reply(LoginResp.class, h -> ApiService.login(app, "13900000006", code, h));
		MyApplication.getInstance().saveString("user_id", login.getUserId());
		MyApplication.getInstance().saveString("authentication", login.getAuthentication());
		MyApplication.getInstance().saveBoolean("is_userinfo_ok", true);
		// The app's launch intent opens the splash screen, which after its delay starts
		// VehicleInfoActivity for this driver.
		SplashActivity splash = Host.launch(app.getPackageManager().getLaunchIntentForPackage("com.melsabex.driverhost"));
		Host.run(4000);
		VehicleInfoActivity a = Host.next(splash);
		fillVan(a);
		// The form has no device id, so submitting asks before uploading.
		submit(a);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("不绑定OBD设备无法被货主找到，是否继续？", text(ask.findViewById(R.id.dialog_message)));
		ask.findViewById(R.id.dialog_confirm).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertTrue(Host.next(a) instanceof AuthenticationActivity);
		assertTrue(a.isFinishing());
		// Reads back what the server stored: the plate, the series id of goods type row 2, and an
		// uploaded licence path.
		DriverInfoResp d = reply(DriverInfoResp.class, h -> ApiService.getDriverInfo(a, h));
		assertEquals("川A12345 gs2", d.getCarnum() + " " + d.getSeriesid());
		assertTrue(d.getDrivingbook().startsWith("upload/"));
		// After the upload the server reports the driver as 审核中.
		assertEquals("审核中", reply(VersionResp.class, h -> ApiService.checkVersion(a, h)).getAuthentication());
	}

	// ---- rules ----

	@Test
	public void vanFormNamesTheFirstMissingItemAndFailuresKeepItOpen() throws Exception {
		VehicleInfoActivity a = open();
		assertEquals("请选择车型", toastAfterSubmit(a));
		pickGoodsType(a, 0);
		assertEquals("请输入车牌号", toastAfterSubmit(a));
		((EditText) van(a, R.id.plate_number)).setText("川A1234");
		assertEquals("请输入正确的车牌号", toastAfterSubmit(a));
		((EditText) van(a, R.id.plate_number)).setText("川AD12345");
		assertEquals("请选择车辆注册时间", toastAfterSubmit(a));
		pickDate(van(a, R.id.carRegTime), 2018, 4, 9);
		assertEquals("请选择车险时间", toastAfterSubmit(a));
		pickDate(van(a, R.id.insuranceTime), 2018, 4, 9);
		assertEquals("请选择车检时间", toastAfterSubmit(a));
		pickDate(van(a, R.id.checkTime), 2018, 4, 9);
		assertEquals("请上传行驶证", toastAfterSubmit(a));
		Host.grant(PHOTO);
		van(a, R.id.id_drive).performClick();
		cameraThenCrop(a);
		assertEquals("请上传车头照", toastAfterSubmit(a));
		van(a, R.id.car_head).performClick();
		cameraThenCrop(a);
		// Clears the photo flows' started intents so later checks see only the submit's results.
		drain(a);
		submit(a);
		Dialog ask = ShadowDialog.getLatestDialog();
		// Cancelling the question uploads nothing.
		ask.findViewById(R.id.dialog_cancel).performClick();
		assertSame(ask, ShadowDialog.getLatestDialog()); // no upload progress

		// With a device id there is no question; a failed or refused upload and a refusal keep the form open.
		((EditText) van(a, R.id.equipId)).setText("862015000099");
		File drive = new File(Appconstants.APP_PIC_PATH, "drive_certificate_van.jpg");
		byte[] photo = Files.readAllBytes(drive.toPath());
		Files.write(drive.toPath(), new byte[0]); // the server refuses an empty file
		submit(a);
		waitFor(() -> "上传失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Files.write(drive.toPath(), photo);
		// Clears the earlier failure toast, which would otherwise satisfy the next wait at once.
		ShadowToast.reset();
		// An id the server does not know, for the refusal checked after the restart.
		MyApplication.getInstance().saveString("user_id", "9999");
		// Kept so the server can be restarted on the port the app already sends requests to.
		int port = server.port();
		server.stop();
		submit(a);
		waitFor(() -> "上传失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		server = StubServer.start(port);
		submit(a);
		// A reachable server that refuses the user: an error toast, no progress dialog, the form
		// stays open and nothing is started.
		waitFor(() -> "上传失败, 用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing() || a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void carFormChecksEachDetailThenSendsTheBrandWithTheDeviceId() throws Exception {
		VehicleInfoActivity a = open();
		a.findViewById(R.id.car).performClick();
		assertEquals("请选择车型", toastAfterSubmit(a));
		pickCarBrand(a, 0, 0, 1);
		assertEquals("请输入车牌", toastAfterSubmit(a));
		// Each row gives a field, a value for it, and the toast that should follow once it is
		// filled, so every step moves the complaint to the next missing field.
		Object[][] steps = {{R.id.plate_number, "川A54321", "请输入车龄"}, {R.id.drive_history, "3", "请输入行驶里程"},
				{R.id.milage, "42000", "请输入轴距"}, {R.id.axis_gap, "2700", "请输入排量"}, {R.id.output, "1.6", "请选择车辆注册时间"}};
		for (Object[] step : steps) {
			((EditText) car(a, (Integer) step[0])).setText((String) step[1]);
			assertEquals(step[2], toastAfterSubmit(a));
		}
		for (int row : new int[] {R.id.carRegTime, R.id.insuranceTime, R.id.checkTime}) {
			pickDate(car(a, row), 2017, 2, 3);
		}
		Host.grant(PHOTO);
		for (int slot : new int[] {R.id.id_head, R.id.id_tail}) {
			car(a, slot).performClick();
			cameraThenCrop(a);
		}
		((EditText) car(a, R.id.equipId)).setText("862015000001");
		drain(a);
		submit(a); // a device id: no question
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertTrue(Host.next(a) instanceof AuthenticationActivity);
		DriverInfoResp d = reply(DriverInfoResp.class, h -> ApiService.getDriverInfo(a, h));
		// The brand, series and model of rows 0, 0 and 1 come back with the displacement entered
		// above.
		assertEquals("b1 s11 m112 1.6", d.getBrandid() + " " + d.getSeriesid() + " " + d.getModelid() + " " + d.getPailiang());
		assertTrue(d.getCarheadimg().startsWith("upload/"));
	}

	@Test
	public void refusedPermissionsOfferTheSettingsAndADenialOpensNoSheet() throws Exception {
		VehicleInfoActivity a = open();
		ShadowPackageManager pm = shadowOf(a.getPackageManager());
		// With a rationale due, each of the four taps shows an explanation dialog whose confirm
		// opens the app settings.
		pm.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		for (View v : new View[] {van(a, R.id.qScan), van(a, R.id.car_head), car(a, R.id.qScan), car(a, R.id.id_head)}) {
			v.performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
			assertEquals(Settings.ACTION_APPLICATION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
		}
		pm.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
		Dialog before = ShadowDialog.getLatestDialog();
		car(a, R.id.id_head).performClick();
		ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
		int no = PackageManager.PERMISSION_DENIED;
		// Denying both permissions leaves the latest dialog unchanged, so no photo sheet opens.
		a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[] {no, no});
		assertSame(before, ShadowDialog.getLatestDialog());
		// Granting the same request, code 2342, opens the sheet with its camera button.
		answerGrant(a, 2342);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto));
	}

	private static VehicleInfoActivity open() throws Exception {
		return Host.launch(new Intent(RuntimeEnvironment.getApplication(), VehicleInfoActivity.class));
	}

	/**
	 * Searches the first fragment of the given type; fails with AssertionError if the activity
	 * holds none.
	 */
	private static View form(VehicleInfoActivity a, Class<?> type, int id) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f.getView().findViewById(id);
			}
		}
		throw new AssertionError(type);
	}

	private static View van(VehicleInfoActivity a, int id) {
		return form(a, VehicleInfoFragment2.class, id);
	}

	private static View car(VehicleInfoActivity a, int id) {
		return form(a, VehicleInfoFragment.class, id);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static String rowText(View row) {
		// Date rows keep their value in their second child.
		return text(((ViewGroup) row).getChildAt(1));
	}

	private static void submit(VehicleInfoActivity a) {
		a.findViewById(R.id.verifyButton).performClick();
	}

	private static String toastAfterSubmit(VehicleInfoActivity a) {
		submit(a);
		// Gives the latest toast, which may be one left over from an earlier action if the submit
		// showed none.
		return ShadowToast.getTextOfLatestToast();
	}

	private static float cursorX(Activity a) {
		// Sizes the cursor animation at 1 px, then samples it now and again a second later to read
		// where it ends, taking the translation from the transform matrix.
		Animation anim = a.findViewById(R.id.cursor).getAnimation();
		anim.initialize(1, 1, 1, 1);
		Transformation t = new Transformation();
		long now = AnimationUtils.currentAnimationTimeMillis();
		anim.getTransformation(now, t);
		anim.getTransformation(now + 1000, t);
		float[] v = new float[9];
		t.getMatrix().getValues(v);
		return v[Matrix.MTRANS_X];
	}

	private static void write(Uri uri) throws Exception {
		// Creates missing folders and writes a small non-empty file, enough for the length checks
		// and for an upload the server accepts.
		new File(uri.getPath()).getParentFile().mkdirs();
		Files.write(new File(uri.getPath()).toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
	}

	/** Answers the last permission request as Android does when the user allows. */
	private static void answerGrant(Activity a, int code) {
		ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
		assertEquals(code, req.requestCode);
		Host.grant(req.requestedPermissions);
		// A new int array is all zeros, which is PERMISSION_GRANTED for every requested
		// permission.
		a.onRequestPermissionsResult(code, req.requestedPermissions, new int[req.requestedPermissions.length]);
	}

	/** The sheet's camera button, the camera app, then the crop app. */
	private static void cameraThenCrop(Activity a) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
		IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		// The camera writes to the EXTRA_OUTPUT uri and returns no data, as camera apps do when
		// given an output uri.
		write((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
		crop(a);
	}

	private static void crop(Activity a) throws Exception {
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		// The crop writes its result to the uri in the "output" extra.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		write((Uri) crop.intent.getParcelableExtra("output"));
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
	}

	private static void pickDate(View row, int year, int month, int day) {
		row.performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months start at 0; confirming and idling lets the listener update the row.
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the server's list, then taps the row. */
	private static void clickRow(Activity a, int position) throws Exception {
		ListView list = (ListView) a.findViewById(R.id.listView);
		// Waits until the server's list reaches the row, then populates the children so getChildAt
		// finds it.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The category row, a row of GoodTypeActivity, back as request 9999. */
	private static void pickGoodsType(VehicleInfoActivity a, int row) throws Exception {
		van(a, R.id.car_category_layout).performClick();
		IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// Requests started from a fragment carry extra bits above the low 16, which hold the
		// fragment's own code.
		assertEquals(9999, started.requestCode & 0xffff);
		Activity types = Host.launch(started.intent);
		clickRow(types, row);
		assertTrue(types.isFinishing());
		shadowOf(a).receiveResult(started.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
	}

	/** The car category row, then brand, series and model; returns the model screen. */
	private static Activity pickCarBrand(VehicleInfoActivity a, int... rows) throws Exception {
		car(a, R.id.car_category_layout).performClick();
		Activity screen = a;
		// Each row click opens the next screen, which Host.next picks up before its row is
		// clicked.
		for (int row : rows) {
			screen = Host.next(screen);
			clickRow(screen, row);
		}
		return screen;
	}

	private static void fillVan(VehicleInfoActivity a) throws Exception {
		// Goods type row 2, a seven-character plate, the same date on all three rows, and both
		// photos, with no device id.
		pickGoodsType(a, 2);
		((EditText) van(a, R.id.plate_number)).setText("川A12345");
		for (int row : new int[] {R.id.carRegTime, R.id.insuranceTime, R.id.checkTime}) {
			pickDate(van(a, row), 2018, 4, 9);
		}
		Host.grant(PHOTO);
		van(a, R.id.id_drive).performClick();
		cameraThenCrop(a);
		van(a, R.id.car_head).performClick();
		cameraThenCrop(a);
		drain(a);
	}

	private static void drain(Activity a) {
		// Pops one entry from each of the shadow's two queues per round until the plain queue is
		// empty.
		while (shadowOf(a).getNextStartedActivity() != null) {
			shadowOf(a).getNextStartedActivityForResult();
		}
	}

	private static void waitFor(BooleanSupplier done) throws Exception {
		// Up to 200 rounds of 50 ms, ten seconds in all, then fails if the condition still does
		// not hold.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Host.run(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Runs one request of the app's ApiService and waits for its reply. */
	private static <T> T reply(Class<T> type, Consumer<ResponseHandler<T>> request) throws Exception {
		// The callback stores the reply here; onError stores nothing, so a failed request ends in
		// waitFor's failed assertion.
		Object[] got = new Object[1];
		request.accept(new ResponseHandler<T>(type, "test") {
			@Override
			public void onSuccess(T r) {
				got[0] = r;
			}

			@Override
			public void onError(VolleyError e) {
			}
		});
		waitFor(() -> got[0] != null);
		return type.cast(got[0]);
	}
}

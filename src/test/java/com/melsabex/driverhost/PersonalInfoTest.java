/*
 * Robolectric tests that register a new driver through LoginActivity, then fill in, check and
 * submit the personal information screen against a local test server. openAsNewDriver logs in with
 * a fresh phone and returns the activity that login starts. The form helpers type text and drive
 * the city picker dialog by walking its view tree. They add each of the four photos through the
 * permission request, the camera-or-album sheet and the crop step, answering each started activity
 * with receiveResult. Server calls and image decoding finish off the main thread, so until polls
 * the main looper instead of waiting a fixed time.
 */
package com.melsabex.driverhost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.android.volley.VolleyError;
import com.baidu.mapapi.model.LatLng;
import com.melsabex.driverhost.activities.LoginActivity;
import com.melsabex.driverhost.activities.PersonalInfoActivity;
import com.melsabex.driverhost.activities.VehicleInfoActivity;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.DriverInfoResp;
import com.melsabex.driverhost.globle.UrlConstants;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import server.StubServer;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Personal information: a new driver fills in and uploads his profile and ID photos. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

	/**
	 * System property whose comma-separated province, city and district appear as the preset in
	 * the city picker; it is cleared after each test so it cannot preset the next one.
	 */
	private static final String ADDRESS = "driverhost.location.address";
	/**
	 * The four photo slots, in the order submit checks them: ID front, ID back, holding the ID,
	 * driving licence.
	 */
	private static final int[] SLOTS = {R.id.id_head, R.id.id_tail, R.id.id_host, R.id.drive_cert};
	private StubServer server;

	@Before
	public void startServer() {
		server = Host.startServer();
		// addPhoto registers each album pick's content URI and file in this media store so the
		// pick can be resolved to a file.
		Host.installMediaStore();
		MyApplication.getInstance().saveBoolean("is_first", false);
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(ADDRESS);
	}

	@Test
	public void newDriverSeesTheFixInTheCityPickerAndPicksADistrict() throws Exception {
		// With the property set, opening the picker and confirming without a pick keeps the
		// preset. A later pick replaces it and stores the picked district's id in cityId.
		System.setProperty(ADDRESS, "广东省,深圳市,南山区");
		Activity a = openAsNewDriver("13900001111");
		assertEquals("13900001111", text(a, R.id.teleNum));
		pickCity(a);
		assertEquals("广东省 深圳市 南山区", text(a, R.id.selected_city));
		// The city row is enabled again once the picker closes; pickCity checks that it is
		// disabled while open.
		assertTrue(a.findViewById(R.id.city_layout).isEnabled());
		pickCity(a, "北京市", "北京市", "海淀区");
		assertEquals("北京市 北京市 海淀区", text(a, R.id.selected_city));
		assertEquals("110108", field(a, "cityId"));
	}

	@Test
	public void leavingTheAddressGeocodesCityAndAddress() throws Exception {
		Activity a = openAsNewDriver("13900002222");
		// Moving focus off the address field geocodes the city together with the address into the
		// latLng field.
		pickCity(a, "四川省", "成都市", "武侯区");
		typeAddress(a, "人民南路四段12号");
		LatLng at = (LatLng) field(a, "latLng");
		assertEquals("30.6358,104.0702", at.latitude + "," + at.longitude);
		// An address that names no known place or district of the city is not found.
		typeAddress(a, "幸福路1号");
		assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachSlotTakesAPhotoThroughPermissionSheetAndCrop() throws Exception {
		Activity a = openAsNewDriver("13900003333");
		// Even slots use the camera and odd ones the album, so both paths run. Only the first slot
		// triggers the permission request; the later ones go straight to the sheet.
		for (int i = 0; i < 4; i++) {
			addPhoto(a, SLOTS[i], i % 2 == 0);
			assertNotNull(((ImageView) a.findViewById(SLOTS[i])).getDrawable());
		}
		// Asked once, on the first slot.
		assertEquals(234, shadowOf(a).getLastRequestedPermission().requestCode);
	}

	@Test
	public void exampleOpensTheExamplePage() throws Exception {
		Activity a = openAsNewDriver("13900004444");
		// Host.next launches the activity the tap started.
		click(a, R.id.example);
		assertEquals("示例", text(Host.next(a), R.id.title));
	}

	@Test
	public void submitUploadsThePhotosAndTheProfileThenOpensVehicleInfo() throws Exception {
		Activity a = openAsNewDriver("13900005555");
		fillForm(a);
		click(a, R.id.next);
		// The loading dialog is read right after the tap, before any response arrives.
		Dialog loading = dialog();
		assertEquals("正在上传", text(loading, R.id.dialog_message));
		// On success the dialog closes, is_userinfo_ok is saved, and VehicleInfoActivity replaces
		// this screen.
		until(a::isFinishing);
		assertFalse(loading.isShowing());
		assertTrue(MyApplication.getInstance().getPrefs().getBoolean("is_userinfo_ok", false));
		assertEquals(VehicleInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());

		// Reads the profile back through the app's own API call; d is an array so the anonymous
		// handler can set it.
		final DriverInfoResp[] d = new DriverInfoResp[1];
		ApiService.getDriverInfo(a, new ResponseHandler<DriverInfoResp>(DriverInfoResp.class, "") {
			public void onSuccess(DriverInfoResp r) { d[0] = r; }
			public void onError(VolleyError e) { }
		});
		until(() -> d[0] != null);
		assertEquals("张三 11010519491231002X 510107 5 人民南路四段12号 30.6358 104.0702", d[0].getUsername() + " " + d[0].getCardnum()
				+ " " + d[0].getCityid() + " " + d[0].getDriveyear() + " " + d[0].getDriveraddress() + " " + d[0].getDriverlat() + " " + d[0].getDriverlng());
		// Each photo field holds a path under upload/, so all four uploads reached the server.
		for (String path : new String[]{d[0].getCardz(), d[0].getCardf(), d[0].getHoldcard(), d[0].getDrivebook()}) {
			assertTrue(path, path.startsWith("upload/"));
		}
	}

	@Test
	public void submitChecksEachFieldInOrderAndSendsNothingUntilAllHold() throws Exception {
		Activity a = openAsNewDriver("13900006666");
		// Each step fills only the field the last message named, so the messages must come in this
		// order. Each refused submit must open no dialog and start no activity.
		assertSubmitSays(a, "请输入姓名");
		setText(a, R.id.name, "张三");
		assertSubmitSays(a, "请输入身份证");
		// This 18-digit number is refused, while the 15-digit one below passes the check.
		setText(a, R.id.idNum, "110105194912310021");
		assertSubmitSays(a, "请输入正确的身份证");
		setText(a, R.id.idNum, "110105491231002");
		// The fix presets the picker, but only a pick counts.
		assertSubmitSays(a, "请选择城市");
		pickCity(a, "四川省", "成都市", "武侯区");
		assertSubmitSays(a, "请填写详细地址");
		typeAddress(a, "人民南路四段12号");
		assertSubmitSays(a, "请输入驾龄");
		setText(a, R.id.age, "5");
		// Each photo is added only after its own message, so the four slots are checked in SLOTS
		// order.
		String[] said = {"请上传身份证正面照片", "请上传身份证反而照片", "请上传本人持身份证照片", "请上传驾驶证照片"};
		for (int i = 0; i < 4; i++) {
			assertSubmitSays(a, said[i]);
			addPhoto(a, SLOTS[i], true);
		}
	}

	@Test
	public void failedUploadOrRefusedProfileStaysOnTheScreen() throws Exception {
		Activity a = openAsNewDriver("13900007777");
		fillForm(a);
		Intent started = shadowOf(a).peekNextStartedActivity();
		// A base URL the uploads cannot reach: the dialog closes and the failure toast shows.
		System.setProperty(UrlConstants.SERVER_PROPERTY, "http://127.0.0.1:1/");
		click(a, R.id.next);
		until(() -> !dialog().isShowing());
		assertEquals("上传失败，请重新上传", ShadowToast.getTextOfLatestToast());

		// The photos go up, the profile is refused: the server does not know the driver.
		System.setProperty(UrlConstants.SERVER_PROPERTY, server.baseUrl());
		// The server does not know user 9999, so the profile is refused after the photos go up; no
		// activity starts and is_userinfo_ok stays false.
		MyApplication.getInstance().saveString("user_id", "9999");
		click(a, R.id.next);
		until(() -> !dialog().isShowing());
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		// Comparing with the start peeked before the first submit proves that neither failed try
		// started anything.
		assertSame(started, shadowOf(a).peekNextStartedActivity());
		assertFalse(MyApplication.getInstance().getPrefs().getBoolean("is_userinfo_ok", false));
	}

	@Test
	public void refusedPermissionsLeadToTheSettingsAndBack() throws Exception {
		// Location refused before: the settings dialog, settings for a result, the fix on return.
		rationale(ACCESS_FINE_LOCATION);
		System.setProperty(ADDRESS, "上海市,上海市,浦东新区");
		PersonalInfoActivity a = Host.launch(new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));
		ShadowActivity sa = shadowOf(a);
		assertEquals("获取位置权限被拒，请重新设置", text(dialog(), R.id.dialog_message));
		click(dialog(), R.id.dialog_confirm);
		ShadowActivity.IntentForResult settings = sa.getNextStartedActivityForResult();
		// Settings are opened for a result with request code 448. Granting location before even a
		// RESULT_CANCELED result arrives makes the screen take the fix, which then shows as the
		// picker preset.
		assertEquals(448, settings.requestCode);
		Host.grant(ACCESS_FINE_LOCATION);
		sa.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		Host.run(200);
		pickCity(a);
		assertEquals("上海市 上海市 浦东新区", text(a, R.id.selected_city));

		// Camera refused in Android's dialog: no sheet.
		click(a, R.id.id_head);
		// A slot tapped without the permissions requests them with code 234. Answering both denied
		// opens no sheet, so the latest dialog is still the earlier one.
		assertEquals(234, sa.getLastRequestedPermission().requestCode);
		Dialog before = dialog();
		a.onRequestPermissionsResult(234, new String[]{CAMERA, READ_EXTERNAL_STORAGE}, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
		assertSame(before, dialog());
		// Refused before: the settings dialog instead of a request.
		rationale(CAMERA);
		click(a, R.id.id_tail);
		assertEquals("相机或存储权限未通过，请重新设置", text(dialog(), R.id.dialog_message));
		click(dialog(), R.id.dialog_confirm);
		// This settings screen is started without a result.
		assertEquals("android.settings.APPLICATION_SETTINGS", sa.getNextStartedActivity().getAction());

		// Granted, the sheet's cancel starts nothing.
		Host.grant(CAMERA, READ_EXTERNAL_STORAGE);
		click(a, R.id.id_host);
		Dialog sheet = dialog();
		Intent started = sa.peekNextStartedActivity();
		click(sheet, R.id.cancel);
		assertFalse(sheet.isShowing());
		assertSame(started, sa.peekNextStartedActivity());
	}

	/** Logs in on the login screen with a phone the server does not know yet. */
	private Activity openAsNewDriver(String phone) throws Exception {
		Host.grant(ACCESS_FINE_LOCATION);
		LoginActivity login = Host.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		setText(login, R.id.username, phone);
		click(login, R.id.getVCode);
		// Waits for the login screen's verifyCode field to change, since the server's reply to the
		// code request arrives off the main thread.
		until(() -> !"".equals(field(login, "verifyCode")));
		// The SMS: the code the server sent.
		setText(login, R.id.password, (String) field(login, "verifyCode"));
		click(login, R.id.login);
		until(() -> shadowOf(login).peekNextStartedActivity() != null);
		// The activity login started: the information screen for a phone the server had not seen.
		Activity a = Host.next(login);
		Host.run(100);
		return a;
	}

	private void fillForm(Activity a) throws Exception {
		// A complete, valid form. Odd slots use the camera here, the reverse of
		// eachSlotTakesAPhotoThroughPermissionSheetAndCrop.
		setText(a, R.id.name, "张三");
		setText(a, R.id.idNum, "11010519491231002X");
		setText(a, R.id.age, "5");
		pickCity(a, "四川省", "成都市", "武侯区");
		typeAddress(a, "人民南路四段12号");
		for (int i = 0; i < 4; i++) {
			addPhoto(a, SLOTS[i], i % 2 == 1);
		}
	}

	private void assertSubmitSays(Activity a, String message) {
		// The latest dialog and the pending started activity are captured before the tap, so
		// assertSame can prove a refused submit opened no loading dialog and started nothing.
		Dialog before = dialog();
		Intent started = shadowOf(a).peekNextStartedActivity();
		click(a, R.id.next);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertSame(before, dialog());
		assertSame(started, shadowOf(a).peekNextStartedActivity());
	}

	private void typeAddress(Activity a, String address) throws Exception {
		// Focus goes to the address field and then away, because leaving the field triggers the
		// geocode; Host.run lets its result land.
		a.findViewById(R.id.detailAddress).requestFocus();
		setText(a, R.id.detailAddress, address);
		a.findViewById(R.id.name).requestFocus();
		Host.run(100);
	}

	/** Taps the slot, grants when asked, picks camera or album and answers camera/gallery and crop. */
	private void addPhoto(Activity a, int slot, boolean camera) throws Exception {
		ShadowActivity sa = shadowOf(a);
		ShadowActivity.PermissionsRequest asked = sa.getLastRequestedPermission();
		click(a, slot);
		ShadowActivity.PermissionsRequest request = sa.getLastRequestedPermission();
		// A new permission request shows up as a different request object after the click. Only
		// then are the permissions granted and the result sent with code 234, so later slots skip
		// this step.
		if (request != asked) {
			Host.grant(request.requestedPermissions);
			a.onRequestPermissionsResult(234, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
		}
		Dialog sheet = dialog();
		// The sheet's three texts joined: take photo, choose from album, cancel.
		assertEquals("拍照从相册选择取消", text(sheet, R.id.takePhoto) + text(sheet, R.id.fromAlbum) + text(sheet, R.id.cancel));
		click(sheet, camera ? R.id.takePhoto : R.id.fromAlbum);
		ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
		Intent picked = null;
		if (camera) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
			// The camera path writes a JPEG where the capture intent's EXTRA_OUTPUT points and
			// returns no data intent.
			writeJpeg(pick.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
		} else {
			assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
			String file = new File(a.getCacheDir(), "gallery" + slot + ".jpg").getPath();
			writeJpeg(file);
			// The album path returns a content URI mapped to a JPEG in the cache directory, so the
			// URI resolves to a real file.
			picked = new Intent().setData(Uri.parse("content://media/external/images/media/" + slot));
			Host.MediaStoreStandIn.paths.put(picked.getData(), file);
		}
		sa.receiveResult(pick.intent, Activity.RESULT_OK, picked);
		ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop output is written to the 'output' extra's path before RESULT_OK, so the screen
		// finds the cropped file.
		writeJpeg(crop.intent.<Uri>getParcelableExtra("output").getPath());
		sa.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		// Picasso decodes on its own threads.
		until(() -> ((ImageView) a.findViewById(slot)).getDrawable() != null);
	}

	private static void writeJpeg(String path) throws Exception {
		// Parent directories are created first; the image is a blank 60 by 40 RGB JPEG whose
		// content does not matter.
		new File(path).getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
	}

	/** Opens the picker, picks the rows by name (none: as preset) and confirms. */
	private void pickCity(Activity a, String... names) throws Exception {
		// The city row disables itself while the picker is open.
		click(a, R.id.city_layout);
		assertFalse(a.findViewById(R.id.city_layout).isEnabled());
		int column = 0;
		View confirm = null;
		// Walks the dialog's views depth-first, treating each ListView in turn as a column:
		// province, city, then district. In each column it clicks the row whose text equals that
		// column's name, and columns beyond the names given keep their selection. The last view
		// with the text 确定 is the confirm button; if there is none, confirm stays null and the
		// click throws.
		for (View v : views(dialog().getWindow().getDecorView(), new ArrayList<View>())) {
			if (v instanceof ListView && column < names.length) {
				ListView list = (ListView) v;
				// getView without a convert view builds every row fresh, so rows off screen are
				// matched too.
				for (int i = 0; i < list.getAdapter().getCount(); i++) {
					View row = list.getAdapter().getView(i, null, list);
					if (((TextView) row).getText().toString().equals(names[column])) {
						list.performItemClick(row, i, i);
					}
				}
				column++;
			} else if (v instanceof TextView && ((TextView) v).getText().toString().equals("确定")) {
				confirm = v;
			}
		}
		confirm.performClick();
		Host.run(100);
	}

	/**
	 * Adds the root before its children, so ListViews come out in layout order.
	 */
	private static List<View> views(View root, List<View> all) {
		all.add(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			views(((ViewGroup) root).getChildAt(i), all);
		}
		return all;
	}

	private static void rationale(String permission) {
		// Makes shouldShowRequestPermissionRationale report true for this permission, which sends
		// the screen to its settings dialog.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
	}

	/** Runs the main looper until the condition holds, 10 s at most. */
	private static void until(Callable<Boolean> done) throws Exception {
		// Up to 200 steps of 50 ms. On timeout it returns without failing, and the assertion after
		// it reports the problem.
		for (int t = 0; t < 200 && !done.call(); t++) {
			Host.run(50);
		}
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static View find(Object screen, int id) {
		// Activities and dialogs both resolve ids here, so click and text work on either.
		return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
	}

	private static void click(Object screen, int id) {
		find(screen, id).performClick();
	}

	/**
	 * Finds only fields declared on the object's own class, not inherited ones.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static String text(Object screen, int id) {
		return ((TextView) find(screen, id)).getText().toString();
	}

	/**
	 * Sets the text without moving focus; typeAddress adds the focus change the address field
	 * needs.
	 */
	private static void setText(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}
}

/*
 * Drives the avatar flow against a stub server that is started fresh for each test. It covers the
 * edit screen loading the seeded driver's head image, the permission request and choice sheet
 * behind the photo row, and camera and album results feeding the crop screen. It also covers the
 * crop screen's save, upload and result. Activity and permission results are delivered by hand
 * through Robolectric shadows, and the main looper runs in short slices so Picasso and HTTP
 * threads can reply. Every image is a solid-colour PNG, so the size and centre colour a view shows
 * tell which file it holds.
 */
package com.melsabex.driverhost;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.melsabex.driverhost.activities.CropActivity;
import com.melsabex.driverhost.activities.EditPersonalDataActivity;
import com.melsabex.driverhost.activities.MainActivity;
import com.melsabex.driverhost.custom.LoadingDialog;
import com.melsabex.driverhost.fragments.MineFragment;
import com.melsabex.driverhost.globle.Appconstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Avatar change: current head image, pick by camera or album, crop and upload, reload everywhere. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {

	/**
	 * The pair the photo row is expected to request, in this order; it is also handed back to
	 * onRequestPermissionsResult as the answered permissions.
	 */
	private static final String[] PHOTO = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

	/**
	 * The crop screen's toast for a failed upload; save() stops waiting as soon as it appears.
	 */
	private static final String FAILED = "上传失败，请重新上传";

	private StubServer server;

	/**
	 * The order matters: the server must be up and its URL set before any activity is built. The
	 * seeded login makes the screens load user 1001. Installing the media store here also clears
	 * picked-Uri paths left by an earlier test.
	 */
	@Before
	public void startServer() {
		server = Host.startServer();
		Host.loginAsSeededDriver();
		Host.installMediaStore();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * setup() takes the activity through resume; the 300 ms lets the profile request and the first
	 * image load get under way.
	 */
	private EditPersonalDataActivity launchEdit() throws Exception {
		EditPersonalDataActivity edit = Host.launch(new Intent(RuntimeEnvironment.getApplication(), EditPersonalDataActivity.class));
		Host.run(300);
		return edit;
	}

	/**
	 * Writes a solid-colour PNG and creates the parent folders first, because the camera output
	 * folder may not exist yet.
	 */
	private static void writePng(String path, int w, int h, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** "WxH #rrggbb" (centre pixel) of the bitmap an image view shows, once it holds the expected text. */
	private static String shown(ImageView view, String expected) throws Exception {
		// Starts as null so the loop runs at least once.
		String shown = null;
		// Gives up after 60 slices of 50 ms looper time (about 3 s) and returns whatever was last
		// seen. A mismatch then shows up in the caller's assertion as the actual description.
		for (int t = 0; t < 60 && (shown == null || !shown.contains(expected)); t++) {
			// Picasso decodes on its own threads.
			Host.run(50);
			// Stays null while the view has no drawable or another drawable type, which keeps the
			// loop polling.
			Bitmap b = null;
			if (view.getDrawable() instanceof RoundedDrawable) {
				b = ((RoundedDrawable) view.getDrawable()).getSourceBitmap();
			} else if (view.getDrawable() instanceof BitmapDrawable) {
				b = ((BitmapDrawable) view.getDrawable()).getBitmap();
			}
			// The mask drops the alpha byte, so Color.BLUE (0xff0000ff) in a 200x100 bitmap,
			// sampled at (100, 50), gives "200x100 #0000ff".
			shown = b == null ? null : b.getWidth() + "x" + b.getHeight()
					+ String.format(" #%06x", b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xffffff);
		}
		return shown;
	}

	/** 头像 row with both permissions granted, then the sheet's button. */
	private static Dialog sheet(EditPersonalDataActivity edit) {
		// With both permissions already granted, the click opens the sheet at once; otherwise the
		// assertion below fails because a permission request comes first.
		edit.findViewById(R.id.photoLayout).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		return sheet;
	}

	/** Takes a w x h photo with the camera and answers the crop screen the app starts. */
	private static CropActivity takePhoto(EditPersonalDataActivity edit, int w, int h, int color) throws Exception {
		// Expects camera permissions already granted, as sheet() does.
		Dialog sheet = sheet(edit);
		sheet.findViewById(R.id.takePhoto).performClick();
		assertFalse(sheet.isShowing());
		// Consumes the camera intent so the later peek sees only the crop request.
		ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(1124, camera.requestCode);
		// The app names the output file in EXTRA_OUTPUT; the test writes the photo there itself,
		// as a camera would, before answering.
		String out = camera.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath();
		assertEquals(new File(Appconstants.APP_PIC_PATH, "avatar.jpg").getPath(), out);
		writePng(out, w, h, color);
		// The result carries no data because the photo is already at the output path.
		shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// Peeked, not consumed, so Host.next below can take the same intent and launch the crop
		// screen.
		ShadowActivity.IntentForResult crop = shadowOf(edit).peekNextStartedActivityForResult();
		assertEquals(1024, crop.requestCode);
		assertEquals(out, crop.intent.getStringExtra("file"));
		return Host.next(edit);
	}

	/** 保存 on the crop screen, then waits for the upload and the head image call. */
	private static void save(CropActivity crop) throws Exception {
		// Waits at most 100 slices of 50 ms. It ends early when the crop screen finishes (success)
		// or shows the failure toast; callers assert which of the two happened.
		crop.findViewById(R.id.save).performClick();
		for (int t = 0; t < 100 && !crop.isFinishing() && !FAILED.equals(ShadowToast.getTextOfLatestToast()); t++) {
			Host.run(50);
		}
	}

	@Test
	public void editShowsTheHeadImageFromTheServer() throws Exception {
		// Shows the server's 120 px image rather than the placeholder, which confirms that the
		// edit screen fetched the seeded driver's profile.
		EditPersonalDataActivity edit = launchEdit();
		assertEquals("修改资料", ((TextView) edit.findViewById(R.id.title)).getText().toString());
		// avatar/1001.png is 120 px; the placeholder is another size.
		assertEquals("120x120 #fb8c00", shown((ImageView) edit.findViewById(R.id.icon), "120x120 #fb8c00"));
	}

	@Test
	public void photoRowAsksPermissionsThenOpensCameraOrAlbumIntoTheCrop() throws Exception {
		// No permission is granted yet, so the first click must request both permissions rather
		// than open the sheet.
		EditPersonalDataActivity edit = launchEdit();
		edit.findViewById(R.id.photoLayout).performClick();
		ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
		assertEquals(234, asked.requestCode);
		assertArrayEquals(PHOTO, asked.requestedPermissions);
		// Grants in the shadow package manager before delivering the result, so checks made after
		// the callback see them granted.
		Host.grant(PHOTO);
		edit.onRequestPermissionsResult(234, PHOTO, new int[]{0, 0});
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		// Cancel must close the sheet without starting anything.
		sheet.findViewById(R.id.cancel).performClick();
		assertFalse(sheet.isShowing());

		CropActivity crop = takePhoto(edit, 200, 100, Color.BLUE);
		assertEquals(new File(Appconstants.APP_PIC_PATH, "avatar.jpg").getPath(), crop.getIntent().getStringExtra("file"));

		sheet(edit).findViewById(R.id.fromAlbum).performClick();
		ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		assertEquals(1128, album.requestCode);
		// The album result names a content Uri; mapping it in the media store gives the app a
		// _data row with this path.
		String file = new File(edit.getCacheDir(), "gallery.png").getPath();
		writePng(file, 80, 80, Color.BLUE);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		Host.MediaStoreStandIn.paths.put(picked, file);
		shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(file, Host.<CropActivity>next(edit).getIntent().getStringExtra("file"));
	}

	/**
	 * Storage is granted up front so the crop screen does not ask for it on launch (compare the
	 * refusal test below).
	 */
	@Test
	public void cropRotatesSavesUploadsAndSetsTheHeadImage() throws Exception {
		Host.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		String file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png").getPath();
		writePng(file, 200, 100, Color.BLUE);
		CropActivity crop = Host.launch(new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("file", file));
		Host.run(100);
		ImageView view = (ImageView) crop.findViewById(R.id.cropView);
		assertEquals(View.GONE, crop.findViewById(R.id.progressBar).getVisibility());
		// The cropped image starts unrotated, and rotate swaps width and height from 200x100 to
		// 100x200.
		assertEquals("200x100 #0000ff", shown(view, "200x100"));
		crop.findViewById(R.id.rotate).performClick();
		assertEquals("100x200 #0000ff", shown(view, "100x200"));

		save(crop);
		// A successful upload finishes the crop screen with RESULT_OK.
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// The loading dialog shown during the upload is the latest dialog and is closed again.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The saved avatar.png is 100x100 even though the rotated photo was 100x200, so the save
		// writes a square crop.
		BufferedImage saved = ImageIO.read(new File(Appconstants.APP_PIC_PATH, "avatar.png"));
		assertEquals(100, saved.getWidth());
		assertEquals(100, saved.getHeight());
		// The server keeps it as the head image: a later start shows it.
		assertEquals("100x100 #0000ff", shown((ImageView) launchEdit().findViewById(R.id.icon), "100x100"));
	}

	@Test
	public void changedAvatarShowsInEditAndMine() throws Exception {
		// Granting all three permissions lets the photo row open the sheet directly and the crop
		// screen skip its storage request.
		Host.grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainActivity main = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		Host.run(1000);
		main.findViewById(R.id.mine).performClick();
		Host.run(300);
		// Takes the last MineFragment the support manager holds; the 'mine' tab click should have
		// added one.
		MineFragment mine = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MineFragment) {
				mine = (MineFragment) f;
			}
		}
		ImageView mineAvatar = (ImageView) mine.getView().findViewById(R.id.photo);
		// Only the colour is compared, because the fragment's view fits the image to its own size.
		assertTrue(shown(mineAvatar, "#fb8c00").endsWith("#fb8c00"));
		mineAvatar.performClick();
		// Tapping the avatar on the mine tab opens the edit screen.
		EditPersonalDataActivity edit = Host.next(main);
		Host.run(300);

		CropActivity crop = takePhoto(edit, 90, 150, Color.GREEN);
		Host.run(100);
		save(crop);
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// Robolectric does not route the crop screen's result back on its own, so the test
		// delivers it to the edit screen.
		shadowOf(edit).receiveResult(crop.getIntent(), Activity.RESULT_OK, null);
		// "icon_changed" reloads avatar.png (green; fitted to each view) into both.
		assertTrue(shown((ImageView) edit.findViewById(R.id.icon), "#00ff00").endsWith("#00ff00"));
		// The mine tab's view, created before the edit screen opened, must also pick up the new
		// image.
		assertTrue(shown(mineAvatar, "#00ff00").endsWith("#00ff00"));
	}

	@Test
	public void refusedOrCancelledStepsStopTheFlow() throws Exception {
		// A permission that wants a rationale opens the settings dialog instead of the request.
		EditPersonalDataActivity edit = launchEdit();
		// With a rationale due for CAMERA, the app shows its settings dialog and makes no
		// permission request, which the null check below confirms.
		shadowOf(edit.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		edit.findViewById(R.id.photoLayout).performClick();
		assertNull(shadowOf(edit).getLastRequestedPermission());
		Dialog settings = ShadowDialog.getLatestDialog();
		assertEquals("相机或存储权限未通过，请重新设置", ((TextView) settings.findViewById(R.id.dialog_message)).getText().toString());
		settings.findViewById(R.id.dialog_confirm).performClick();
		// Confirming opens the system app settings for a result.
		assertEquals(android.provider.Settings.ACTION_APPLICATION_SETTINGS, shadowOf(edit).getNextStartedActivityForResult().intent.getAction());
		// A denial in the system dialog shows no sheet.
		edit.onRequestPermissionsResult(234, PHOTO, new int[]{0, -1});
		// A denied answer (-1 is PERMISSION_DENIED) leaves the settings dialog as the latest one,
		// so no sheet was opened.
		assertTrue(ShadowDialog.getLatestDialog() == settings);

		// A cancelled camera starts no crop.
		Host.grant(PHOTO);
		sheet(edit).findViewById(R.id.takePhoto).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
		// A cancelled camera result must start nothing, in particular no crop screen.
		shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(edit).getNextStartedActivityForResult());
	}

	@Test
	public void cropWithoutStorageOrUploadFails() throws Exception {
		// Storage is not granted here, so the crop screen asks for it as soon as it is built.
		String file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png").getPath();
		writePng(file, 60, 60, Color.BLUE);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("file", file);
		// Storage refused: the settings dialog (88); back from the settings still refused: again; cancel closes.
		CropActivity crop = Host.launch(intent);
		// The crop screen's storage request uses code 88, and its settings round trip below reuses
		// that code.
		assertEquals(88, shadowOf(crop).getLastRequestedPermission().requestCode);
		crop.onRequestPermissionsResult(88, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
		Dialog refused = ShadowDialog.getLatestDialog();
		assertEquals("存储权限未通过，请重新设置", ((TextView) refused.findViewById(R.id.dialog_message)).getText().toString());
		refused.findViewById(R.id.dialog_confirm).performClick();
		ShadowActivity.IntentForResult settings = shadowOf(crop).getNextStartedActivityForResult();
		assertEquals(88, settings.requestCode);
		// Coming back from the settings with storage still refused shows a new refusal dialog
		// rather than the same one.
		shadowOf(crop).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != refused && again.isShowing());
		// Cancelling the refusal dialog closes the crop screen.
		again.findViewById(R.id.dialog_cancel).performClick();
		assertTrue(crop.isFinishing());

		// Granted, but the upload finds no server.
		Host.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		crop = Host.launch(intent);
		Host.run(100);
		// Nothing listens on port 1 of the loopback address, so the upload's connection fails. The
		// property is restored straight after save so the rest of the test sees the real server
		// again.
		System.setProperty("driverhost.server", "http://127.0.0.1:1/");
		save(crop);
		System.setProperty("driverhost.server", server.baseUrl());
		// On failure the crop screen stays open, shows the toast and closes its loading dialog.
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
		assertFalse(crop.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}

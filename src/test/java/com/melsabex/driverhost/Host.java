package com.melsabex.driverhost;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the start command and the tests: the server stand-in, launching
 * activities as Android would, and running the main looper while other threads reply.
 */
public final class Host {

	private Host() {
	}

	/** Starts the server stand-in on a free port and points the app at it. */
	public static StubServer startServer() {
		StubServer server = StubServer.start(0);
		System.setProperty("driverhost.server", server.baseUrl());
		return server;
	}

	/** Creates the activity the intent names and brings it to the front. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper for the given time, in steps that give other threads real time. */
	public static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	/** Stores what a login by the seeded approved driver (UserId 1001) stores, past the guide. */
	public static void loginAsSeededDriver() {
		MyApplication app = MyApplication.getInstance();
		app.saveBoolean("is_first", false);
		app.saveBoolean("is_login", true);
		app.saveString("user_id", "1001");
		app.saveString("username", "13800138000");
		app.saveString("authentication", "完善");
		app.saveString("obdid", "862015000001");
	}

	/** Grants the permissions, as the user would in Android's dialog. */
	public static void grant(String... permissions) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
	}

	/**
	 * Launches the next activity the given one started, running the main looper while it waits for
	 * one (other threads and timers may start it); fails when none is started within 30 s.
	 */
	public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		long end = System.currentTimeMillis() + 30000;
		while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		}
		return launch(intent);
	}

	/**
	 * Android's media store, as the app's camera and gallery paths use it: at targetSdk 23 a
	 * file:// camera output is scanned through it, and a picked image's path is read from its _data
	 * column, and an image it doesn't know has no row. Install it with {@link #installMediaStore()};
	 * put each picked Uri's file in paths.
	 */
	public static class MediaStoreStandIn extends ContentProvider {
		public static final Map<Uri, String> paths = new HashMap<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
			if (paths.containsKey(uri)) {
				cursor.addRow(new Object[]{paths.get(uri)});
			}
			return cursor;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	public static void installMediaStore() {
		MediaStoreStandIn.paths.clear();
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
	}
}

package com.melsabex.driverhost;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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
}

package com.melsabex.driverhost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): does the host's part and no more. It starts the server stand-in,
 * lets Robolectric create MyApplication from the manifest, launches the launcher activity, runs
 * the main looper and its timers, launches each activity and service the app starts, and prints
 * and saves each screen that comes up. Not a test of a job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer server = Host.startServer();
		try {
			Context app = RuntimeEnvironment.getApplication();
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			for (int screen = 1; intent != null && screen <= 10; screen++) {
				Activity activity = Host.launch(intent);
				run(activity, 6000);
				show(screen, activity);
				for (Intent service; (service = shadowOf(activity).getNextStartedService()) != null; ) {
					System.out.println("   starts service " + service.getComponent().getClassName());
					Robolectric.buildService(Class.forName(service.getComponent().getClassName())
							.asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
				}
				intent = shadowOf(activity).getNextStartedActivity();
			}
		} finally {
			server.stop();
		}
	}

	/** Runs the main looper for a while in steps of 100 ms, letting other threads reply. */
	static void run(Activity activity, long millis) throws InterruptedException {
		for (long t = 0; t < millis && !activity.isFinishing(); t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Prints the screen's activity, title and visible texts, and saves it under target/screens. */
	static void show(int screen, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<>();
		collectTexts(root, texts);
		System.out.println("== Screen " + screen + ": " + activity.getClass().getSimpleName()
				+ " (title: " + activity.getTitle() + ")");
		System.out.println("   " + String.join(" | ", texts));
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File dir = new File("target/screens");
			dir.mkdirs();
			File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   saved " + file);
		}
	}

	static void collectTexts(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				texts.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}

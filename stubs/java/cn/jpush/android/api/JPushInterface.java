/*
 * Stand-in for the JPush push service's JPushInterface (the service is not rebuilt): keeps the
 * settings it is given, records the alias and answers every alias request with success (0).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Push service entry point.
 */
public class JPushInterface {
	private static boolean debugMode;
	private static String alias;

	/**
	 * Turns the service's log of each alias change on or off.
	 */
	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/**
	 * Starts the push service for the application: nothing to start in this stand-in.
	 */
	public static void init(Context context) {
	}

	/**
	 * Records the alias; no answer is sent.
	 */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags) {
		alias = newAlias;
		if (debugMode) {
			Log.d("JPush", "alias: " + newAlias);
		}
	}

	/**
	 * Records the alias, then answers the callback with success (0).
	 */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
			TagAliasCallback callback) {
		setAliasAndTags(context, newAlias, newTags);
		callback.gotResult(0, newAlias, newTags);
	}

	/**
	 * The alias last set (null before any): a record of this stand-in.
	 */
	public static String getAlias() {
		return alias;
	}
}

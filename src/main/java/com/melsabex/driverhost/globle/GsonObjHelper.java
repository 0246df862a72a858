package com.melsabex.driverhost.globle;

import com.google.gson.Gson;

/**
 * Parses server replies into beans with one shared Gson.
 */
public class GsonObjHelper {

	private static final Gson GSON = new Gson();

	/**
	 * Returns null for a null or empty text; malformed JSON throws JsonSyntaxException.
	 */
	public static <T> T getEntity(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}
}

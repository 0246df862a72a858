package com.melsabex.driverhost.util;

import org.json.JSONObject;

/**
 * Null and blank tests for form input and server data.
 */
public class EmptyChecker {

	/**
	 * True for null, and for text that is empty or "null" once trimmed. Any other object is not
	 * empty.
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			String text = obj.toString().trim();
			return text.length() == 0 || "null".equals(text);
		}
		return false;
	}

	/**
	 * As isEmpty, and also true for a JSONObject without keys, such as the "{}" the server sends
	 * when it has no data.
	 */
	public static boolean isEmpty2(Object obj) {
		if (obj instanceof JSONObject) {
			return ((JSONObject) obj).length() == 0;
		}
		return isEmpty(obj);
	}
}

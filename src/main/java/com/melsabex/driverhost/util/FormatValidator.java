package com.melsabex.driverhost.util;

import java.util.regex.Pattern;

/**
 * Checks the form of phone numbers, ID card numbers and plate numbers.
 */
public class FormatValidator {

	private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

	private static final Pattern ID_15 = Pattern.compile("\\d{15}");

	private static final Pattern ID_18 = Pattern.compile("\\d{17}[0-9Xx]");

	/**
	 * Province short name, the city letter, then 5 letters or digits (6 on a new-energy plate).
	 */
	private static final Pattern PLATE = Pattern.compile(
			"[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Za-z][A-Za-z0-9]{5,6}");

	/**
	 * Weights of the first 17 digits of an 18-digit ID number.
	 */
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

	/**
	 * Check character for each remainder of the weighted sum modulo 11.
	 */
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * A mainland mobile number: 11 digits starting with 13 to 19.
	 */
	public static boolean isValidPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	/**
	 * An 18-character ID card number whose last character matches its check code.
	 */
	public static boolean isValid18(String id) {
		if (id == null || !ID_18.matcher(id).matches()) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/**
	 * An old 15-digit ID card number.
	 */
	public static boolean isValid15(String id) {
		return id != null && ID_15.matcher(id).matches();
	}

	/**
	 * A Chinese plate number such as 川A12345, or 川AD12345 for a new-energy car.
	 */
	public static boolean isValidPlateNumber(String plate) {
		return plate != null && PLATE.matcher(plate).matches();
	}
}

package com.melsabex.driverhost.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Formats money, measures and server times for display.
 */
public class FormatUtils {

	/**
	 * The server's time format.
	 */
	private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

	/**
	 * A number as text with exactly two decimals, rounded half up: "12.5" gives "12.50", "3.456"
	 * gives "3.46". Text that is not a number (such as "null") is returned as it is.
	 */
	public static String formatTwoDecimals(String number) {
		if (number == null) {
			return null;
		}
		try {
			return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return number;
		}
	}

	/**
	 * A float with two decimals, rounded half up: 0.15f gives "0.15", 3f gives "3.00".
	 */
	public static String formatFloat(float value) {
		return formatTwoDecimals(Float.toString(value));
	}

	/**
	 * Day of the month, two digits, of a server time: "2017-05-08 14:30:00" gives "08".
	 */
	public static String getDayOfMonth(String time) {
		return reformat(time, "dd");
	}

	/**
	 * Hour and minute of a server time: "2017-05-08 14:30:00" gives "14:30".
	 */
	public static String getHourMinute(String time) {
		return reformat(time, "HH:mm");
	}

	/**
	 * A server time without its seconds: "2017-05-08 14:30:00" gives "2017-05-08 14:30".
	 */
	public static String getDateMinute(String time) {
		return reformat(time, "yyyy-MM-dd HH:mm");
	}

	/**
	 * The device's first IPv4 address that is not a loopback one, or "" when it has none.
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			if (interfaces == null) {
				return "";
			}
			for (NetworkInterface ni : Collections.list(interfaces)) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Reads a server time and writes it in the given pattern. A null time gives ""; a time that
	 * cannot be read is returned as it is.
	 */
	private static String reformat(String time, String pattern) {
		if (time == null) {
			return "";
		}
		try {
			Date date = new SimpleDateFormat(SERVER_TIME, Locale.CHINA).parse(time.trim());
			return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
		} catch (ParseException e) {
			return time;
		}
	}
}

/*
 * Stand-in for the platform's server: its in-memory store, seeded from server-seed.json
 * (drivers, catalogues, orders, fares, OBD data, images, version record).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * All server data. Callers hold the lock of this object while they read or change it.
 */
final class State {

	static final String TIME = "yyyy-MM-dd HH:mm:ss";
	static final String DAY = "yyyy-MM-dd";

	final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	final Random random = new Random();

	/** Seed sections kept as loaded: brands, series, models, banners, fares, check items. */
	final JsonObject seed;
	final String companyTel;
	final JsonObject version;

	/** Drivers by user id; each object holds the DriverInfoResp fields plus the server's own. */
	final Map<String, JsonObject> drivers = new LinkedHashMap<>();
	/** Orders by order id, in MyOrderResp.RowsBean field names plus grabfee and cancelreason. */
	final Map<String, JsonObject> orders = new LinkedHashMap<>();
	/** Wallet records of every driver: userid, costtime, costmoney, costType. */
	final List<JsonObject> bills = new ArrayList<>();
	/** Top-up orders by out_trade_no: userid, amount, way, paid. */
	final Map<String, JsonObject> topups = new LinkedHashMap<>();
	final List<JsonObject> withdrawals = new ArrayList<>();
	final List<JsonObject> feedbacks = new ArrayList<>();
	/** Last SMS code per phone: code and the time it was made. */
	final Map<String, Object[]> smsCodes = new HashMap<>();
	/** Image bytes by path under images/. */
	final Map<String, byte[]> images = new HashMap<>();
	/** OBD devices by OBDID: positions, fuel, trips, checks. */
	final Map<String, JsonObject> devices = new LinkedHashMap<>();
	final byte[] apk;

	/** An SMS code may be used within this many milliseconds. */
	static final long CODE_LIFE = 5 * 60 * 1000L;

	State() {
		InputStream in = State.class.getResourceAsStream("/server-seed.json");
		if (in == null) {
			throw new IllegalStateException("server-seed.json is not on the class path");
		}
		JsonObject raw = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		seed = resolveDates(raw).getAsJsonObject();
		companyTel = seed.get("companyTel").getAsString();
		version = seed.getAsJsonObject("version");
		for (JsonElement e : seed.getAsJsonArray("drivers")) {
			JsonObject d = e.getAsJsonObject();
			drivers.put(d.get("userid").getAsString(), d);
		}
		for (JsonElement e : seed.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			orders.put(o.get("orderid").getAsString(), o);
		}
		for (JsonElement e : seed.getAsJsonArray("bills")) {
			bills.add(e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("devices")) {
			JsonObject d = e.getAsJsonObject();
			devices.put(d.get("OBDID").getAsString(), d);
		}
		for (JsonElement e : seed.getAsJsonArray("images")) {
			JsonObject i = e.getAsJsonObject();
			images.put(i.get("path").getAsString(), png(i.get("width").getAsInt(),
					i.get("height").getAsInt(), i.get("color").getAsString()));
		}
		apk = zip("version.txt", version.get("versionName").getAsString());
	}

	/**
	 * Seed strings "@now+2h", "@now-30m", "@now-3d" become times and "@today-3" a day, so
	 * seeded records stay near the current date.
	 */
	private static JsonElement resolveDates(JsonElement e) {
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
				o.add(m.getKey(), resolveDates(m.getValue()));
			}
			return o;
		}
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray()) {
				a.add(resolveDates(x));
			}
			return a;
		}
		if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
			String s = e.getAsString();
			Calendar c = Calendar.getInstance();
			if (s.startsWith("@today")) {
				c.add(Calendar.DAY_OF_MONTH, s.length() > 6 ? Integer.parseInt(s.substring(6).replace("+", "")) : 0);
				return new JsonPrimitive(format(c.getTime(), DAY));
			}
			if (s.startsWith("@now")) {
				if (s.length() > 4) {
					int n = Integer.parseInt(s.substring(4, s.length() - 1).replace("+", ""));
					char unit = s.charAt(s.length() - 1);
					c.add(unit == 'd' ? Calendar.DAY_OF_MONTH : unit == 'h' ? Calendar.HOUR_OF_DAY : Calendar.MINUTE, n);
				}
				return new JsonPrimitive(format(c.getTime(), TIME));
			}
		}
		return e;
	}

	static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	static String now() {
		return format(new Date(), TIME);
	}

	/** Parses "2024-3-5" or "2024-03-05" into "2024-03-05"; null when it is no date. */
	static String day(String text) {
		if (text == null) {
			return null;
		}
		String[] p = text.trim().split("-");
		if (p.length != 3) {
			return null;
		}
		try {
			return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]),
					Integer.parseInt(p[2].length() > 2 ? p[2].substring(0, 2) : p[2]));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** Money text with two decimals; null when the text is no number. */
	static BigDecimal money(String text) {
		try {
			return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
		} catch (RuntimeException e) {
			return null;
		}
	}

	BigDecimal balance(JsonObject driver) {
		return money(str(driver, "usermoney"));
	}

	/** Adds amount (negative to take) to the driver's balance and records the bill. */
	void book(JsonObject driver, BigDecimal amount, String costType) {
		driver.addProperty("usermoney", balance(driver).add(amount).toPlainString());
		JsonObject bill = new JsonObject();
		bill.addProperty("userid", str(driver, "userid"));
		bill.addProperty("costtime", now());
		bill.addProperty("costmoney", amount.toPlainString());
		bill.addProperty("costType", costType);
		bills.add(bill);
	}

	JsonObject driverByTel(String tel) {
		for (JsonObject d : drivers.values()) {
			if (tel.equals(str(d, "usertel"))) {
				return d;
			}
		}
		return null;
	}

	String nextId(Map<String, JsonObject> map) {
		long max = 0;
		for (String k : map.keySet()) {
			try {
				max = Math.max(max, Long.parseLong(k));
			} catch (NumberFormatException ignored) {
			}
		}
		return String.valueOf(max + 1);
	}

	/** The seed section as an array. */
	JsonArray list(String name) {
		return seed.getAsJsonArray(name);
	}

	/** Straight-line distance in km between two points. */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371.0;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}

	/** One page (1-based) of a list. */
	static <T> List<T> page(List<T> all, int index, int size) {
		int from = Math.max(0, (index - 1) * size);
		if (from >= all.size()) {
			return new ArrayList<>();
		}
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static int pages(int count, int size) {
		return (count + size - 1) / size;
	}

	/** A solid-colour RGB PNG. */
	static byte[] png(int w, int h, String color) {
		int rgb = Integer.parseInt(color.replace("#", ""), 16);
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			z.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
		byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
		chunk(out, "IHDR", ihdr);
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		int n = data.length;
		out.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t, 0, 4);
		out.write(data, 0, n);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
	}

	/** A small zip archive holding one text entry: the file served as the APK. */
	static byte[] zip(String name, String text) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(out);
			zip.putNextEntry(new ZipEntry(name));
			zip.write(text.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
			zip.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}

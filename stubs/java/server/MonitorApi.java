/*
 * Stand-in for the platform's server: vehicle monitoring through the OBD box: alert settings,
 * position, fuel use, trip records and the cloud check.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Monitoring endpoints. The device endpoints take {"OBDIDs": [...]} and answer one element per id
 * (an empty object for an unknown id).
 */
final class MonitorApi {

	static final String[] FUEL = {"oilFee", "oilCount", "distance", "fireTime", "upSeepCount",
			"downSeepCount", "hurryOilCount"};

	private MonitorApi() {
	}

	static void register(StubServer s) {
		s.signed("userSetting", MonitorApi::userSetting);
		s.signed("setUserSetting", MonitorApi::setUserSetting);
		s.plain("yunjianhu", r -> perDevice(r, MonitorApi::position));
		s.plain("yunyouhao", r -> perDevice(r, MonitorApi::fuel));
		s.plain("yuntijian", MonitorApi::check);
		s.plain("xingchengjulu", MonitorApi::trips);
	}

	private interface DeviceReply {
		JsonObject reply(JsonObject device, StubServer.Req r);
	}

	private static Object userSetting(StubServer.Req r) {
		JsonObject d = AccountApi.driver(r, "userID");
		if (d == null) {
			return AccountApi.noDriver();
		}
		List<JsonObject> result = new ArrayList<>();
		JsonElement alerts = d.get("alerts");
		if (alerts != null) {
			for (JsonElement a : alerts.getAsJsonArray()) {
				JsonObject row = new JsonObject();
				row.addProperty("cwalamType", a.getAsInt());
				row.addProperty("userID", State.str(d, "userid"));
				result.add(row);
			}
		}
		Map<String, Object> m = StubServer.error("0", null);
		m.put("result", result);
		return m;
	}

	/** warnings: alert type codes separated by ","; "" turns every alert off. Answers error 0. */
	private static Object setUserSetting(StubServer.Req r) {
		JsonObject d = AccountApi.driver(r, "userID");
		if (d == null) {
			return StubServer.error("1", "用户不存在");
		}
		String warnings = r.get("warnings");
		JsonArray alerts = new JsonArray();
		if (warnings != null && !warnings.trim().isEmpty()) {
			for (String w : warnings.split(",")) {
				try {
					alerts.add(Integer.parseInt(w.trim()));
				} catch (NumberFormatException e) {
					return StubServer.error("1", "报警类型不正确: " + w);
				}
			}
		}
		d.add("alerts", alerts);
		return StubServer.error("0", null);
	}

	private static Object perDevice(StubServer.Req r, DeviceReply reply) {
		JsonArray out = new JsonArray();
		JsonElement ids = r.body == null ? null : r.body.get("OBDIDs");
		if (ids != null && ids.isJsonArray()) {
			for (JsonElement id : ids.getAsJsonArray()) {
				JsonObject dev = id.isJsonNull() ? null : r.st.devices.get(id.getAsString());
				out.add(dev == null ? new JsonObject() : reply.reply(dev, r));
			}
		}
		return out;
	}

	/** The device's latest position (the last one recorded up to now). */
	private static JsonObject position(JsonObject dev, StubServer.Req r) {
		JsonObject last = null;
		String now = State.now();
		for (JsonElement e : dev.getAsJsonArray("positions")) {
			JsonObject p = e.getAsJsonObject();
			if (State.str(p, "inDate").compareTo(now) <= 0
					&& (last == null || State.str(p, "inDate").compareTo(State.str(last, "inDate")) > 0)) {
				last = p;
			}
		}
		if (last == null) {
			return new JsonObject();
		}
		JsonObject m = last.deepCopy();
		m.addProperty("OBDID", State.str(dev, "OBDID"));
		m.addProperty("CarNum", State.str(dev, "CarNum"));
		return m;
	}

	/**
	 * Sums the daily fuel records from beginDate to endDate (days included) of the finished days
	 * (before today), or of that one day when both are the same: the app asks for today separately.
	 */
	private static JsonObject fuel(JsonObject dev, StubServer.Req r) {
		String begin = State.day(r.get("beginDate"));
		String end = State.day(r.get("endDate"));
		JsonObject m = new JsonObject();
		if (begin == null || end == null) {
			return m;
		}
		double[] sums = new double[FUEL.length];
		for (JsonElement e : dev.getAsJsonArray("fuel")) {
			JsonObject f = e.getAsJsonObject();
			String day = State.str(f, "date");
			boolean in = begin.equals(end) ? day.equals(begin)
					: day.compareTo(begin) >= 0 && day.compareTo(end) <= 0
							&& day.compareTo(State.format(new java.util.Date(), State.DAY)) < 0;
			if (in) {
				for (int i = 0; i < FUEL.length; i++) {
					sums[i] += f.get(FUEL[i]).getAsDouble();
				}
			}
		}
		m.addProperty("OBDID", State.str(dev, "OBDID"));
		for (int i = 0; i < FUEL.length; i++) {
			m.addProperty(FUEL[i], Math.round(sums[i] * 100) / 100.0);
		}
		return m;
	}

	/** Trip records of obdid that start between beginDate and endDate (days included), paged. */
	private static Object trips(StubServer.Req r) {
		JsonObject dev = r.get("obdid") == null ? null : r.st.devices.get(r.get("obdid"));
		String begin = State.day(r.get("beginDate"));
		String end = State.day(r.get("endDate"));
		List<JsonObject> rows = new ArrayList<>();
		if (dev != null && begin != null && end != null) {
			for (JsonElement e : dev.getAsJsonArray("trips")) {
				JsonObject t = e.getAsJsonObject();
				String day = State.str(t, "_begindate").substring(0, 10);
				if (day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
					rows.add(t);
				}
			}
		}
		rows.sort((a, b) -> State.str(b, "_begindate").compareTo(State.str(a, "_begindate")));
		JsonObject m = new JsonObject();
		m.addProperty("total", rows.size());
		m.add("rows", r.st.gson.toJsonTree(State.page(rows, Math.max(1, r.getInt("pageIndex", 1)),
				Math.max(1, r.getInt("pageSize", 10)))));
		return m;
	}

	/** The check items of every device asked for, one array element per item. */
	private static Object check(StubServer.Req r) {
		JsonArray out = new JsonArray();
		JsonElement ids = r.body == null ? null : r.body.get("OBDIDs");
		if (ids != null && ids.isJsonArray()) {
			for (JsonElement id : ids.getAsJsonArray()) {
				JsonObject dev = id.isJsonNull() ? null : r.st.devices.get(id.getAsString());
				if (dev == null) {
					continue;
				}
				for (JsonElement e : dev.getAsJsonArray("checks")) {
					JsonObject item = e.getAsJsonObject().deepCopy();
					item.addProperty("OBDID", State.str(dev, "OBDID"));
					item.addProperty("CheckTime", State.now());
					out.add(item);
				}
			}
		}
		return out;
	}
}

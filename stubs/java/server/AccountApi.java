/*
 * Stand-in for the platform's server: version check, SMS codes, login, driver profile and car
 * data, catalogues (car brands, series, models, goods types), banners, feedback, OBD binding,
 * image upload.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Account and catalogue endpoints.
 */
final class AccountApi {

	private AccountApi() {
	}

	static void register(StubServer s) {
		s.signed("checkVersion", AccountApi::checkVersion);
		s.signed("shortMessage", AccountApi::shortMessage);
		s.signed("login", AccountApi::login);
		s.signed("userInfo", AccountApi::userInfo);
		s.signed("uploadCarInfo", AccountApi::uploadCarInfo);
		s.signed("carBrand", AccountApi::carBrand);
		s.signed("carSeries", r -> catalogue(r, "series", "brandid", r.get("BrandId")));
		s.signed("carType", r -> catalogue(r, "models", "seriesid", r.get("SeriesId")));
		s.signed("banner", AccountApi::banner);
		s.signed("personalDataEdit", AccountApi::personalDataEdit);
		s.signed("driverInfo", AccountApi::driverInfo);
		s.signed("feedBack", AccountApi::feedBack);
		s.signed("bindObd", AccountApi::bindObd);
		s.signed("unBindObd", AccountApi::unBindObd);
		s.plain("imageUpload", AccountApi::imageUpload);
	}

	/** The driver named by UserId, or null. */
	static JsonObject driver(StubServer.Req r, String key) {
		String id = r.get(key);
		return id == null ? null : r.st.drivers.get(id);
	}

	static Map<String, Object> noDriver() {
		return StubServer.error("0", "用户不存在");
	}

	private static Object checkVersion(StubServer.Req r) {
		JsonObject v = r.st.version;
		JsonObject d = driver(r, "UserId");
		Map<String, Object> m = StubServer.ok();
		m.put("versionName", State.str(v, "versionName"));
		m.put("versionCode", State.str(v, "versionCode"));
		m.put("versionurl", r.base + State.str(v, "apkPath"));
		m.put("authentication", d == null ? "" : State.str(d, "authentication"));
		m.put("OBDID", d == null || State.str(d, "obdid") == null ? "" : State.str(d, "obdid"));
		return m;
	}

	private static Object shortMessage(StubServer.Req r) {
		String tel = r.get("UserTel");
		if (tel == null || !tel.matches("1[3-9]\\d{9}")) {
			return StubServer.error("0", "手机号码格式不正确");
		}
		String code = String.format("%06d", r.st.random.nextInt(1000000));
		r.st.smsCodes.put(tel, new Object[] {code, System.currentTimeMillis()});
		Map<String, Object> m = StubServer.ok();
		m.put("code", code);
		return m;
	}

	private static Object login(StubServer.Req r) {
		String tel = r.get("UserTel");
		Object[] sent = tel == null ? null : r.st.smsCodes.get(tel);
		if (sent == null || !sent[0].equals(r.get("Code"))) {
			return StubServer.error("0", "验证码错误");
		}
		if (System.currentTimeMillis() - (Long) sent[1] > State.CODE_LIFE) {
			r.st.smsCodes.remove(tel);
			return StubServer.error("0", "验证码已过期，请重新获取");
		}
		r.st.smsCodes.remove(tel);
		JsonObject d = r.st.driverByTel(tel);
		if (d == null) {
			d = new JsonObject();
			String id = r.st.nextId(r.st.drivers);
			d.addProperty("userid", id);
			d.addProperty("usertel", tel);
			d.addProperty("username", tel);
			d.addProperty("usertype", r.get("UserType"));
			d.addProperty("usermoney", "0.00");
			d.addProperty("indate", State.now());
			d.addProperty("authentication", "未完善");
			r.st.drivers.put(id, d);
		}
		Map<String, Object> m = StubServer.ok();
		m.put("userId", State.str(d, "userid"));
		m.put("authentication", State.str(d, "authentication"));
		return m;
	}

	/** Personal data: copied into the driver's record under the DriverInfoResp names; all are required. */
	private static Object userInfo(StubServer.Req r) {
		JsonObject d = driver(r, "UserId");
		if (d == null) {
			return noDriver();
		}
		String[][] fields = {{"UserName", "username"}, {"CityID", "cityid"}, {"CardNum", "cardnum"},
				{"DriveYead", "driveyear"}, {"CardZ", "cardz"}, {"CardF", "cardf"}, {"HoldCard", "holdcard"},
				{"DriveBook", "drivebook"}, {"Driveraddress", "driveraddress"}, {"DriverLat", "driverlat"},
				{"DriverLng", "driverlng"}, {"UserType", "usertype"}};
		for (String[] f : fields) {
			String v = r.get(f[0]);
			if (v == null || v.isEmpty() || v.equals("null")) {
				return StubServer.error("0", "缺少" + f[0]);
			}
		}
		for (String[] f : fields) {
			d.addProperty(f[1], r.get(f[0]));
		}
		return StubServer.ok();
	}

	/** Car data: stored, and the driver waits for review. */
	private static Object uploadCarInfo(StubServer.Req r) {
		JsonObject d = driver(r, "UserId");
		if (d == null) {
			return noDriver();
		}
		String obd = r.get("OBDID");
		if (obd != null && !obd.isEmpty() && !obd.equals("null") && !obdFree(r.st, obd, d)) {
			return StubServer.error("0", "该设备已被其他司机绑定");
		}
		String[][] fields = {{"CarType", "cartype"}, {"CarNum", "carnum"}, {"DrivingBook", "drivingbook"},
				{"CarHeadImg", "carheadimg"}, {"BrandId", "brandid"}, {"SeriesID", "seriesid"},
				{"ModelID", "modelid"}, {"BuyCarTime", "buycartime"}, {"InsuranceMonth", "insurancemonth"},
				{"InsuranceDay", "insuranceday"}, {"YearCheckMonth", "yearcheckmonth"},
				{"YearCheckDay", "yearcheckday"}, {"CarOld", "carold"}, {"CarMileage", "carmileage"},
				{"Wheelbase", "wheelbase"}, {"PaiLiang", "pailiang"}, {"OBDID", "obdid"}};
		for (String[] f : fields) {
			if (r.p.containsKey(f[0])) {
				d.addProperty(f[1], r.get(f[0]));
			}
		}
		if (State.str(d, "carid") == null) {
			d.addProperty("carid", "C" + State.str(d, "userid"));
		}
		d.addProperty("authentication", "审核中");
		return StubServer.ok();
	}

	private static boolean obdFree(State st, String obd, JsonObject self) {
		for (JsonObject d : st.drivers.values()) {
			if (d != self && obd.equals(State.str(d, "obdid"))) {
				return false;
			}
		}
		return true;
	}

	/** CarType "1": car brands; "2": goods types (van classes); both under "brands". */
	private static Object carBrand(StubServer.Req r) {
		String type = r.get("CarType");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : r.st.list("brands")) {
			if (e.getAsJsonObject().get("cartype").getAsString().equals(type)) {
				rows.add(e.getAsJsonObject());
			}
		}
		if (rows.isEmpty()) {
			return StubServer.error("0", "没有该类型的品牌");
		}
		Map<String, Object> m = StubServer.ok();
		m.put("brands", rows);
		return m;
	}

	/** Series of a brand or models of a series, from the seed section of that name. */
	private static Object catalogue(StubServer.Req r, String section, String parentKey, String parent) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : r.st.list(section)) {
			if (e.getAsJsonObject().get(parentKey).getAsString().equals(parent)) {
				rows.add(e.getAsJsonObject());
			}
		}
		Map<String, Object> m = StubServer.ok();
		m.put(section, rows);
		return m;
	}

	private static Object banner(StubServer.Req r) {
		Map<String, Object> m = StubServer.ok();
		m.put("models", r.st.list("banners"));
		return m;
	}

	/** Sets the head image when HeadImg is sent; answers the profile and the company hotline. */
	private static Object personalDataEdit(StubServer.Req r) {
		JsonObject d = driver(r, "UserId");
		if (d == null) {
			return noDriver();
		}
		String head = r.get("HeadImg");
		if (head != null) {
			if (!r.st.images.containsKey(head)) {
				return StubServer.error("0", "图片不存在");
			}
			d.addProperty("headimg", head);
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("userId", State.str(d, "userid"));
		data.put("userName", State.str(d, "username"));
		data.put("userTel", State.str(d, "usertel"));
		data.put("companyTel", r.st.companyTel);
		Map<String, Object> m = StubServer.ok();
		m.put("headImg", State.str(d, "headimg") == null ? "" : State.str(d, "headimg"));
		m.put("data", data);
		return m;
	}

	/** The driver's record in DriverInfoResp field names. */
	private static Object driverInfo(StubServer.Req r) {
		JsonObject d = driver(r, "UserId");
		if (d == null) {
			return noDriver();
		}
		JsonObject m = d.deepCopy();
		m.remove("withdrawPwd");
		m.remove("pwdQuestion");
		m.remove("pwdAnswer");
		m.remove("alerts");
		m.addProperty("error", 1);
		return m;
	}

	private static Object feedBack(StubServer.Req r) {
		JsonObject d = driver(r, "UserId");
		if (d == null) {
			return noDriver();
		}
		JsonObject f = new JsonObject();
		f.addProperty("userid", State.str(d, "userid"));
		f.addProperty("text", r.get("FeedBackTxt"));
		f.addProperty("indata", r.get("InData"));
		r.st.feedbacks.add(f);
		return StubServer.ok();
	}

	private static Object bindObd(StubServer.Req r) {
		JsonObject d = driver(r, "UserId");
		if (d == null) {
			return noDriver();
		}
		String obd = r.get("OBDID");
		if (obd == null || !obd.matches("\\d{12}")) {
			return StubServer.error("0", "设备号应为12位数字");
		}
		if (!r.st.devices.containsKey(obd)) {
			return StubServer.error("0", "设备不存在");
		}
		if (!obdFree(r.st, obd, d)) {
			return StubServer.error("0", "该设备已被其他司机绑定");
		}
		d.addProperty("obdid", obd);
		return StubServer.ok();
	}

	private static Object unBindObd(StubServer.Req r) {
		JsonObject d = driver(r, "UserId");
		if (d == null) {
			return noDriver();
		}
		String obd = State.str(d, "obdid");
		if (obd == null || obd.isEmpty()) {
			return StubServer.error("0", "尚未绑定设备");
		}
		d.addProperty("obdid", "");
		return StubServer.ok();
	}

	/** multipart/form-data with one file part: stored under upload/, served at images/upload/. */
	private static Object imageUpload(StubServer.Req r) {
		String type = r.contentType == null ? "" : r.contentType;
		int b = type.indexOf("boundary=");
		if (b < 0) {
			return StubServer.error("0", "请以multipart/form-data上传");
		}
		String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
		// ISO-8859-1 keeps one char per byte, so indexes in the text are byte offsets.
		String text = new String(r.raw, StandardCharsets.ISO_8859_1);
		int part = text.indexOf(boundary);
		while (part >= 0) {
			int headEnd = text.indexOf("\r\n\r\n", part);
			if (headEnd < 0) {
				break;
			}
			String head = text.substring(part, headEnd);
			int next = text.indexOf("\r\n" + boundary, headEnd);
			if (next < 0) {
				break;
			}
			int f = head.indexOf("filename=\"");
			if (f >= 0) {
				String name = head.substring(f + 10, head.indexOf('"', f + 10));
				int dot = name.lastIndexOf('.');
				String ext = dot >= 0 ? name.substring(dot).toLowerCase() : ".jpg";
				byte[] data = new byte[next - headEnd - 4];
				System.arraycopy(r.raw, headEnd + 4, data, 0, data.length);
				if (data.length == 0) {
					return StubServer.error("0", "文件为空");
				}
				String path = "upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
				r.st.images.put(path, data);
				Map<String, Object> m = StubServer.ok();
				m.put("path", path);
				return m;
			}
			part = next + 2;
		}
		return StubServer.error("0", "没有收到文件");
	}
}

/*
 * Stand-in for the platform's server: open orders near the driver, grabbing, the driver's own
 * orders, order states (1..6) with fees and cancel reasons, and the city fare tables.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Order endpoints. Order states: 0 open, 1 taken, 2 at the pick-up point, 3 under way,
 * 4 delivered (to be paid), 5 done, 6 cancelled.
 */
final class OrderApi {

	/** Open orders farther than this from the phone are not listed. */
	static final double RADIUS_KM = 50;

	private OrderApi() {
	}

	static void register(StubServer s) {
		s.signed("quickOrder", OrderApi::quickOrder);
		s.signed("order", OrderApi::grab);
		s.signed("myOrder", OrderApi::myOrder);
		s.signed("changeState", OrderApi::changeState);
		s.signed("orderInfo", OrderApi::orderInfo);
		s.signed("orderFee", OrderApi::orderFee);
	}

	private static double number(JsonObject o, String key) {
		return Double.parseDouble(State.str(o, key));
	}

	/**
	 * Open orders within RADIUS_KM of PhoneLat/PhoneLng. Sortfield 1: nearest first, 2: earliest
	 * start first, 3: highest price first; other values: newest first. page = number of pages;
	 * error "3" when PageIndex is past the last page.
	 */
	private static Object quickOrder(StubServer.Req r) {
		if (AccountApi.driver(r, "UserId") == null) {
			return AccountApi.noDriver();
		}
		double lat;
		double lng;
		try {
			lat = Double.parseDouble(r.get("PhoneLat"));
			lng = Double.parseDouble(r.get("PhoneLng"));
		} catch (RuntimeException e) {
			return StubServer.error("0", "位置参数不正确");
		}
		List<JsonObject> open = new ArrayList<>();
		for (JsonObject o : r.st.orders.values()) {
			if ("0".equals(State.str(o, "orderstate"))
					&& State.km(lat, lng, number(o, "startlat"), number(o, "startlng")) <= RADIUS_KM) {
				JsonObject row = o.deepCopy();
				row.addProperty("distance", String.format("%.2f",
						State.km(lat, lng, number(o, "startlat"), number(o, "startlng"))));
				row.add("unloadingPoint", o.get("UnloadingPoint"));
				open.add(row);
			}
		}
		Comparator<JsonObject> order;
		switch (r.getInt("Sortfield", 0)) {
			case 1:
				order = Comparator.comparingDouble(o -> number(o, "distance"));
				break;
			case 2:
				order = Comparator.comparing(o -> State.str(o, "starttime"));
				break;
			case 3:
				order = Comparator.comparing((JsonObject o) -> new BigDecimal(State.str(o, "expensesall"))).reversed();
				break;
			default:
				order = Comparator.comparing((JsonObject o) -> State.str(o, "indate")).reversed();
		}
		open.sort(order);
		int size = Math.max(1, r.getInt("PageSize", 10));
		int index = Math.max(1, r.getInt("PageIndex", 1));
		int pages = State.pages(open.size(), size);
		if (index > pages && pages > 0) {
			Map<String, Object> m = StubServer.error("3", "暂无更多数据");
			m.put("page", pages);
			return m;
		}
		Map<String, Object> m = StubServer.ok();
		m.put("page", pages);
		m.put("orders", State.page(open, index, size));
		return m;
	}

	/** Grab: "3" when taken, "4" when the balance is below the order's grab fee. */
	private static Object grab(StubServer.Req r) {
		JsonObject d = AccountApi.driver(r, "UserId");
		if (d == null) {
			return AccountApi.noDriver();
		}
		JsonObject o = r.st.orders.get(r.get("OrderId"));
		if (o == null) {
			return StubServer.error("0", "订单不存在");
		}
		if (!"0".equals(State.str(o, "orderstate"))) {
			return StubServer.error("3", "订单已被抢");
		}
		BigDecimal fee = State.money(State.str(o, "grabfee"));
		if (r.st.balance(d).compareTo(fee) < 0) {
			return StubServer.error("4", "余额不足");
		}
		o.addProperty("orderstate", "1");
		o.addProperty("user2id", State.str(d, "userid"));
		o.addProperty("recdate", State.now());
		if (fee.signum() > 0) {
			r.st.book(d, fee.negate(), "抢单信息费");
		}
		return StubServer.ok();
	}

	/** OrderType "1": states 1-4, "2": state 5, "3": state 6; newest first; page = pages. */
	private static Object myOrder(StubServer.Req r) {
		JsonObject d = AccountApi.driver(r, "UserId");
		if (d == null) {
			return AccountApi.noDriver();
		}
		String type = r.get("OrderType");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject o : r.st.orders.values()) {
			if (!State.str(d, "userid").equals(State.str(o, "user2id"))) {
				continue;
			}
			int state = Integer.parseInt(State.str(o, "orderstate"));
			if ("1".equals(type) && state >= 1 && state <= 4 || "2".equals(type) && state == 5
					|| "3".equals(type) && state == 6) {
				rows.add(o);
			}
		}
		rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(State.str(o, "recdate"))).reversed());
		int size = Math.max(1, r.getInt("PageSize", 10));
		List<JsonObject> page = State.page(rows, Math.max(1, r.getInt("PageIndex", 1)), size);
		List<JsonObject> out = new ArrayList<>();
		int n = (Math.max(1, r.getInt("PageIndex", 1)) - 1) * size;
		for (JsonObject o : page) {
			JsonObject row = o.deepCopy();
			row.addProperty("row_number", String.valueOf(++n));
			row.addProperty("UserName", State.str(o, "username"));
			row.addProperty("UserTel", State.str(o, "usertel"));
			row.addProperty("HeadImg", State.str(o, "headimg"));
			out.add(row);
		}
		Map<String, Object> m = StubServer.ok();
		m.put("page", State.pages(rows.size(), size));
		m.put("rows", out);
		return m;
	}

	/**
	 * Moves an order on: 2 from 1, 3 from 2, 4 from 1-3, 5 from 4, 6 (cancel, with CancelReason)
	 * from 1-3. OrderCost and expensesList (the bill) are kept when sent.
	 */
	private static Object changeState(StubServer.Req r) {
		JsonObject o = r.st.orders.get(r.get("OrderID"));
		if (o == null) {
			return StubServer.error("0", "订单不存在");
		}
		int from = Integer.parseInt(State.str(o, "orderstate"));
		int to = r.getInt("OrderState", -1);
		boolean allowed;
		switch (to) {
			case 2:
				allowed = from == 1;
				break;
			case 3:
				allowed = from == 2;
				break;
			case 4:
			case 6:
				allowed = from >= 1 && from <= 3;
				break;
			case 5:
				allowed = from == 4;
				break;
			default:
				allowed = false;
		}
		if (!allowed) {
			return StubServer.error("0", "订单当前状态不能进行此操作");
		}
		if (r.p.containsKey("expensesList")) {
			BigDecimal base = State.money(r.get("OrderCost"));
			if (base == null) {
				return StubServer.error("0", "费用不正确");
			}
			JsonArray list = new JsonArray();
			BigDecimal total = base;
			JsonElement sent = JsonParser.parseString(r.get("expensesList"));
			int n = 0;
			if (sent.isJsonArray()) {
				for (JsonElement e : sent.getAsJsonArray()) {
					JsonObject fee = e.getAsJsonObject();
					BigDecimal money = State.money(State.str(fee, "ExpensesMoney"));
					if (money == null) {
						return StubServer.error("0", "费用不正确");
					}
					JsonObject row = new JsonObject();
					row.addProperty("expensesid", State.str(o, "orderid") + "-" + (++n));
					row.addProperty("expensesname", State.str(fee, "ExpensesName"));
					row.addProperty("expensesmoney", money.toPlainString());
					row.addProperty("orderid", State.str(o, "orderid"));
					row.addProperty("expensestype", "2");
					row.addProperty("row_number", String.valueOf(n));
					list.add(row);
					total = total.add(money);
				}
			}
			o.addProperty("ordercost", base.toPlainString());
			o.add("expensesList", list);
			o.addProperty("expensesall", total.toPlainString());
		}
		if (to == 6) {
			o.addProperty("cancelreason", r.get("CancelReason"));
		}
		o.addProperty("orderstate", String.valueOf(to));
		return StubServer.ok();
	}

	private static Object orderInfo(StubServer.Req r) {
		JsonObject o = r.st.orders.get(r.get("OrderId"));
		if (o == null) {
			return StubServer.error("0", "订单不存在");
		}
		JsonObject state = o.deepCopy();
		Map<String, Object> m = StubServer.ok();
		m.put("orderState", state);
		return m;
	}

	/** The fare table of PriceType in the district, else the city's. */
	private static Object orderFee(StubServer.Req r) {
		JsonObject city = null;
		JsonObject area = null;
		for (JsonElement e : r.st.list("fares")) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("pricetype").getAsString().equals(r.get("PriceType"))
					&& f.get("provincename").getAsString().equals(r.get("ProvinceName"))
					&& f.get("cityname").getAsString().equals(r.get("CityName"))) {
				String a = State.str(f, "areaname");
				if (a == null || a.isEmpty()) {
					city = f;
				} else if (a.equals(r.get("areaName"))) {
					area = f;
				}
			}
		}
		JsonObject fare = area != null ? area : city;
		if (fare == null) {
			return StubServer.error("0", "该城市暂未开通");
		}
		List<JsonObject> list = new ArrayList<>();
		list.add(fare);
		Map<String, Object> m = StubServer.ok();
		m.put("travelprice", list);
		return m;
	}
}

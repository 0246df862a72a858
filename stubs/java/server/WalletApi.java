/*
 * Stand-in for the platform's server: the driver's wallet: balance, bills by month, withdraw
 * password with its security question, withdrawals, and top-up orders (Alipay, WeChat).
 */
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Wallet endpoints. A top-up is paid only by alipaySyncData with resultStatus "9000".
 */
final class WalletApi {

	private WalletApi() {
	}

	static void register(StubServer s) {
		s.signed("remainMoney", WalletApi::remainMoney);
		s.signed("bill", WalletApi::bill);
		s.signed("setPwd", WalletApi::setPwd);
		s.signed("refound", WalletApi::refound);
		s.signed("alipayFetchData", WalletApi::alipayFetchData);
		s.signed("alipaySyncData", WalletApi::alipaySyncData);
		s.signed("weChatPay", WalletApi::weChatPay);
	}

	private static Object remainMoney(StubServer.Req r) {
		JsonObject d = AccountApi.driver(r, "UserId");
		if (d == null) {
			return AccountApi.noDriver();
		}
		Map<String, Object> m = StubServer.ok();
		m.put("usermoney", r.st.balance(d).toPlainString());
		return m;
	}

	/** One page of the driver's bills, newest first, grouped by month "yyyy-MM". */
	private static Object bill(StubServer.Req r) {
		JsonObject d = AccountApi.driver(r, "UserId");
		if (d == null) {
			return AccountApi.noDriver();
		}
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject b : r.st.bills) {
			if (State.str(d, "userid").equals(State.str(b, "userid"))) {
				mine.add(b);
			}
		}
		mine.sort(Comparator.comparing((JsonObject b) -> State.str(b, "costtime")).reversed());
		List<JsonObject> page = State.page(mine, Math.max(1, r.getInt("PageIndex", 1)),
				Math.max(1, r.getInt("PageSize", 10)));
		Map<String, List<JsonObject>> months = new LinkedHashMap<>();
		for (JsonObject b : page) {
			months.computeIfAbsent(State.str(b, "costtime").substring(0, 7), k -> new ArrayList<>()).add(b);
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map.Entry<String, List<JsonObject>> e : months.entrySet()) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("m", e.getKey());
			row.put("data", e.getValue());
			rows.add(row);
		}
		Map<String, Object> m = StubServer.ok();
		m.put("totalCount", String.valueOf(mine.size()));
		m.put("rows", rows);
		return m;
	}

	/**
	 * Verifi "1": set the password (3 when one is set already); "2": check question and answer
	 * (4 when no password is set, 2 when they do not match); "3": the same check, then the new
	 * password.
	 */
	private static Object setPwd(StubServer.Req r) {
		JsonObject d = AccountApi.driver(r, "UserId");
		if (d == null) {
			return AccountApi.noDriver();
		}
		String verifi = r.get("Verifi");
		boolean hasPwd = State.str(d, "withdrawPwd") != null;
		if ("1".equals(verifi)) {
			if (hasPwd) {
				return StubServer.error("3", "已经设置过提现密码");
			}
			String pwd = r.get("PresentPwd");
			if (pwd == null || pwd.isEmpty() || "null".equals(pwd)) {
				return StubServer.error("2", "密码不能为空");
			}
			d.addProperty("withdrawPwd", pwd);
			d.addProperty("pwdQuestion", r.get("ProblemID"));
			d.addProperty("pwdAnswer", r.get("Answer"));
			return StubServer.ok();
		}
		if ("2".equals(verifi) || "3".equals(verifi)) {
			if (!hasPwd) {
				return StubServer.error("4", "还未设置提现密码");
			}
			if (!State.str(d, "pwdQuestion").equals(r.get("ProblemID"))
					|| !State.str(d, "pwdAnswer").equals(r.get("Answer"))) {
				return StubServer.error("2", "密保问题或答案错误");
			}
			if ("3".equals(verifi)) {
				String pwd = r.get("PresentPwd");
				if (pwd == null || pwd.isEmpty() || "null".equals(pwd)) {
					return StubServer.error("2", "密码不能为空");
				}
				d.addProperty("withdrawPwd", pwd);
			}
			return StubServer.ok();
		}
		return StubServer.error("0", "参数错误");
	}

	/** Withdraw: 4 no password, 2 wrong password or amount, 3 balance too low, 1 done. */
	private static Object refound(StubServer.Req r) {
		JsonObject d = AccountApi.driver(r, "UserId");
		if (d == null) {
			return AccountApi.noDriver();
		}
		String pwd = State.str(d, "withdrawPwd");
		if (pwd == null) {
			return StubServer.error("4", "还未设置提现密码");
		}
		if (!pwd.equals(r.get("PresentPwd"))) {
			return StubServer.error("2", "提现密码错误");
		}
		BigDecimal amount = r.get("CostMoney") == null ? null : State.money(r.get("CostMoney"));
		if (amount == null || amount.signum() <= 0) {
			return StubServer.error("2", "提现金额不正确");
		}
		if (r.st.balance(d).compareTo(amount) < 0) {
			return StubServer.error("3", "余额不足，无法提现");
		}
		JsonObject w = new JsonObject();
		w.addProperty("userid", State.str(d, "userid"));
		w.addProperty("account", r.get("Account"));
		w.addProperty("name", r.get("Bankcard"));
		w.addProperty("amount", amount.toPlainString());
		w.addProperty("time", State.now());
		r.st.withdrawals.add(w);
		r.st.book(d, amount.negate(), "提现");
		return StubServer.ok();
	}

	/** A new unpaid top-up order of driver ID for total_fee; null (with the reply) when refused. */
	private static JsonObject topup(StubServer.Req r, String way, Map<String, Object> refusal) {
		JsonObject d = AccountApi.driver(r, "ID");
		BigDecimal amount = r.get("total_fee") == null ? null : State.money(r.get("total_fee"));
		if (d == null) {
			refusal.putAll(AccountApi.noDriver());
			return null;
		}
		if (amount == null || amount.signum() <= 0) {
			refusal.putAll(StubServer.error("0", "充值金额不正确"));
			return null;
		}
		JsonObject t = new JsonObject();
		String no = State.format(new java.util.Date(), "yyyyMMddHHmmss") + String.format("%04d", r.st.random.nextInt(10000));
		t.addProperty("out_trade_no", no);
		t.addProperty("userid", State.str(d, "userid"));
		t.addProperty("amount", amount.toPlainString());
		t.addProperty("way", way);
		t.addProperty("paid", false);
		r.st.topups.put(no, t);
		return t;
	}

	/** Makes a top-up order; answers the order text to hand to the Alipay client and its sign. */
	private static Object alipayFetchData(StubServer.Req r) {
		Map<String, Object> refusal = new LinkedHashMap<>();
		JsonObject t = topup(r, "alipay", refusal);
		if (t == null) {
			return refusal;
		}
		String signStr = "out_trade_no=" + State.str(t, "out_trade_no") + "&total_amount="
				+ State.str(t, "amount") + "&subject=余额充值&sign=";
		Map<String, Object> m = StubServer.ok();
		m.put("signStr", signStr);
		m.put("sign", StubServer.md5(StubServer.SIGN_SECRET + signStr).toUpperCase());
		return m;
	}

	/** Pays the top-up out_trade_no when resultStatus is "9000": error 0, balance credited once. */
	private static Object alipaySyncData(StubServer.Req r) {
		if (!"9000".equals(r.get("resultStatus"))) {
			return StubServer.error("1", "支付未成功");
		}
		JsonObject t = r.st.topups.get(r.get("out_trade_no"));
		if (t == null || !"alipay".equals(State.str(t, "way"))) {
			return StubServer.error("1", "充值订单不存在");
		}
		if (t.get("paid").getAsBoolean()) {
			return StubServer.error("1", "充值订单已支付");
		}
		t.addProperty("paid", true);
		t.addProperty("trade_no", r.get("trade_no"));
		JsonObject d = r.st.drivers.get(State.str(t, "userid"));
		r.st.book(d, State.money(State.str(t, "amount")), "充值");
		return StubServer.error("0", null);
	}

	/** Makes a top-up order and answers the parameters for the WeChat client. */
	private static Object weChatPay(StubServer.Req r) {
		Map<String, Object> refusal = new LinkedHashMap<>();
		JsonObject t = topup(r, "wechat", refusal);
		if (t == null) {
			return refusal;
		}
		Map<String, Object> parm = new LinkedHashMap<>();
		parm.put("appid", "wxdriverhost0001");
		parm.put("mch_id", "1000000001");
		parm.put("prepay_id", "wx" + State.str(t, "out_trade_no"));
		parm.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
		parm.put("timeSpan", String.valueOf(System.currentTimeMillis() / 1000));
		// WeChat Pay's own client signature is an MD5 over the parameters sorted by name as
		// key=value pairs joined by "&" with the merchant key appended, and its prepay_id comes
		// from WeChat's unified-order call; this stub makes prepay_id from the local order number
		// and hashes the map's toString text with no key, so the WeChat client cannot check this
		// sign that way.
		parm.put("sign", StubServer.md5(parm.toString()).toUpperCase());
		Map<String, Object> m = StubServer.ok();
		m.put("parm", parm);
		return m;
	}
}

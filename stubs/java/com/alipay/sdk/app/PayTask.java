/*
 * Stand-in for Alipay's PayTask (the billing service is not rebuilt): no payment can be made, so
 * every pay answers unpaid (resultStatus "6001", as when the payer backs out), unless a test has
 * set the next answer with setNextResultForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays one order through Alipay; called off the main thread.
 */
public class PayTask {
	private static Map<String, String> nextResult;
	private static String lastOrderInfo;

	public PayTask(Activity activity) {
	}

	/**
	 * Pays the signed order. The answer has the keys "resultStatus", "result" and "memo".
	 */
	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		synchronized (PayTask.class) {
			lastOrderInfo = orderInfo;
			Map<String, String> answer = nextResult;
			nextResult = null;
			if (answer != null) {
				return new HashMap<>(answer);
			}
		}
		Map<String, String> unpaid = new HashMap<>();
		unpaid.put("resultStatus", "6001");
		unpaid.put("result", "");
		unpaid.put("memo", "用户中途取消");
		return unpaid;
	}

	/**
	 * For tests only: the answer the next payV2 call gives (once), e.g. resultStatus "9000" with
	 * a "result" JSON, in place of the unpaid one.
	 */
	public static synchronized void setNextResultForTest(Map<String, String> result) {
		nextResult = result == null ? null : new HashMap<>(result);
	}

	/**
	 * The order info of the last payV2 call (null before any): a record of this stand-in.
	 */
	public static synchronized String getLastOrderInfo() {
		return lastOrderInfo;
	}
}

/*
 * Stand-in for the WeChat SDK's IWXAPI (the billing service is not rebuilt): records each payment
 * request; nothing is paid and no answer comes back.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's handle on WeChat, made by WXAPIFactory.createWXAPI.
 */
public class IWXAPI {
	private static final List<PayReq> SENT = new ArrayList<>();

	IWXAPI() {
	}

	/**
	 * Takes the app id; there is no WeChat client to register with.
	 */
	public boolean registerApp(String appId) {
		return true;
	}

	/**
	 * Records the payment request; it is never paid.
	 */
	public boolean sendReq(PayReq request) {
		synchronized (SENT) {
			SENT.add(request);
		}
		return true;
	}

	/**
	 * Every payment request sent so far, oldest first: a record of this stand-in.
	 */
	public static List<PayReq> getSentRequests() {
		synchronized (SENT) {
			return Collections.unmodifiableList(new ArrayList<>(SENT));
		}
	}
}

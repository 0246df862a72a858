/*
 * Stand-in for the WeChat SDK's IWXAPI under the short name the app uses (com.f.b.b.h.a_2; the
 * billing service is not rebuilt): records the app id and each payment request; nothing is paid
 * and no answer comes back.
 */
package com.f.b.b.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * IWXAPI: the app's handle on WeChat, made by d.a(Context, String).
 */
public class a_2 {
	private static final List<com.f.b.b.g.a_2> SENT = new ArrayList<>();
	private String appId;

	a_2(String appId) {
		this.appId = appId;
	}

	/**
	 * registerApp: records the app id.
	 */
	public boolean a(String appId) {
		this.appId = appId;
		return true;
	}

	/**
	 * sendReq: records the payment request; it is never paid.
	 */
	public boolean a(com.f.b.b.g.a_2 request) {
		synchronized (SENT) {
			SENT.add(request);
		}
		return true;
	}

	/**
	 * The app id registered (null before registerApp).
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * Every payment request sent so far, oldest first: a record of this stand-in.
	 */
	public static List<com.f.b.b.g.a_2> getSentRequests() {
		synchronized (SENT) {
			return Collections.unmodifiableList(new ArrayList<>(SENT));
		}
	}
}

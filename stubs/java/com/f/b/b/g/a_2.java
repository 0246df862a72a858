/*
 * Stand-in for the WeChat SDK's PayReq under the short name the app uses (com.f.b.b.g.a_2; the
 * billing service is not rebuilt): the fields of one payment request.
 */
package com.f.b.b.g;

/**
 * PayReq: what the app hands to IWXAPI.sendReq.
 */
public class a_2 {
	/** appId */
	public String c;
	/** partnerId */
	public String d;
	/** prepayId */
	public String e;
	/** nonceStr */
	public String f;
	/** timeStamp */
	public String g;
	/** packageValue */
	public String h;
	/** sign */
	public String i;
}

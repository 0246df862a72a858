/*
 * Stand-in for the WeChat SDK's PayReq (the billing service is not rebuilt): the fields of one
 * payment request.
 */
package com.tencent.mm.opensdk.modelpay;

/**
 * What the app hands to IWXAPI.sendReq.
 */
public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}

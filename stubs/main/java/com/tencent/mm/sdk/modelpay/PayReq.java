/*
 * Stand-in for the WeChat SDK's PayReq, which no package registry serves under this package:
 * the fields of a payment request, which the billing stand-in never sends.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}

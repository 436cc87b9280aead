/*
 * Stand-in for the WeChat SDK's IWXAPI (payment), which no package registry serves under this
 * package. A billing stand-in: see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

	boolean isWXAppInstalled();

	boolean registerApp(String appId);

	boolean sendReq(PayReq req);
}

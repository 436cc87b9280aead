/*
 * Stand-in for the WeChat SDK's WXAPIFactory, which no package registry serves under this
 * package. A billing stand-in: the API it makes answers unpaid, as on a device without WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean isWXAppInstalled() {
				return false;
			}

			public boolean registerApp(String id) {
				return false;
			}

			public boolean sendReq(PayReq req) {
				return false;
			}
		};
	}
}

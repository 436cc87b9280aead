/*
 * Starts a WeChat payment from a JSON reply sent by the server. pay wraps the reply in PayParams
 * and creates the API object for its appid. If WeChat is installed, it then registers that appid
 * and sends a PayReq filled with the seven payment fields.
 */
package com.base.app.wxapi;

import android.content.Context;

import com.meta.chat.model.JsonParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatPayManager {
	PayParams params;
	Context context;
	private IWXAPI api;

	public WechatPayManager(Context context) {
		this.context = context;
	}

	/*
	 * 发起微信支付：未安装微信返回-1，发送失败返回0，发送成功返回1
	 */
	public int pay(JsonParams json) {
		this.params = new PayParams(this, json);
		api = WXAPIFactory.createWXAPI(context, params.getAppId());
		// The install check comes before registration, so nothing is registered when -1 is
		// returned.
		if (!api.isWXAppInstalled()) {
			return -1;
		}
		api.registerApp(params.getAppId());
		PayReq req = new PayReq();
		req.appId = params.getAppId();
		req.partnerId = params.getPartnerId();
		req.prepayId = params.getPrepayId();
		req.nonceStr = params.getNonceStr();
		req.timeStamp = params.getTimeStamp();
		req.packageValue = params.getPackage();
		req.sign = params.getSign();
		return api.sendReq(req) ? 1 : 0;
	}
}

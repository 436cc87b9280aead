/*
 * Wraps a JSON payment reply from the server and returns each of the seven fields that
 * WechatPayManager copies into a PayReq. Each field is read by its lowercase key, such as prepayid
 * or noncestr.
 */
package com.base.app.wxapi;

import com.meta.chat.model.JsonParams;

public class PayParams {
	final WechatPayManager owner;
	JsonParams source;

	public PayParams(WechatPayManager owner, JsonParams source) {
		this.owner = owner;
		this.source = source;
	}

	public String getAppId() {
		return source.getString("appid");
	}

	public String getPartnerId() {
		return source.getString("partnerid");
	}

	public String getPrepayId() {
		return source.getString("prepayid");
	}

	public String getPackage() {
		return source.getString("package");
	}

	public String getNonceStr() {
		return source.getString("noncestr");
	}

	public String getTimeStamp() {
		return source.getString("timestamp");
	}

	public String getSign() {
		return source.getString("sign");
	}
}

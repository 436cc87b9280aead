/*
 * Caches each getUserGoods response in the database under the encoded parameters. It then passes
 * the raw response to the application helper's markCardShown.
 */
package com.meta.chat.bridge;

import com.meta.chat.app.MsApplication;

class UserGoodsCallback implements HttpResultListener {
	final BridgeHandler handler;
	private final ParamMap params;

	UserGoodsCallback(BridgeHandler bridgeHandler,
			ParamMap params) {
		this.handler = bridgeHandler;
		this.params = params;
	}

	@Override
	public void onResult(String s) {
		handler.saveCache(params.getEncodedParams(), s);
		MsApplication.getInstance().getHelper().markCardShown(s);
	}
}

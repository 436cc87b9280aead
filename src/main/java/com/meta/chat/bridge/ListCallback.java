/*
 * Saves every GetList response to the database cache under the request's encoded parameters,
 * whatever the result code.
 */
package com.meta.chat.bridge;

class ListCallback implements HttpResultListener {

	final BridgeHandler handler;
	private final ParamMap params;

	ListCallback(BridgeHandler bridgeHandler, ParamMap params) {
		this.handler = bridgeHandler;
		this.params = params;
	}

	@Override
	public void onResult(String s) {
		handler.saveCache(params.getEncodedParams(), s);
	}
}

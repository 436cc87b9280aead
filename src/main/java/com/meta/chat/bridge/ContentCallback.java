/*
 * Saves every GetCon response to the database cache under the request's encoded parameters,
 * whatever the result code.
 */
package com.meta.chat.bridge;

class ContentCallback implements HttpResultListener {
  
	final BridgeHandler handler;
	private final ParamMap params;

	ContentCallback(BridgeHandler bridgeHandler, ParamMap params) {
		this.handler = bridgeHandler;
		this.params = params;
	}

	@Override
	public void onResult(String s) {
		handler.saveCache(params.getEncodedParams(), s);
	}
}

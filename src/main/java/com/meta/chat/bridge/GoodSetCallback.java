package com.meta.chat.bridge;

/**
 * Stores the result under the key that handleCache reads, so the next request with result code 1
 * or 2 can be served from cache.
 */
class GoodSetCallback implements HttpResultListener {

	final BridgeHandler handler;
	private final ResultHandler request;
	private final ParamMap params;

	GoodSetCallback(BridgeHandler bridgeHandler, ResultHandler resultHandler,
			ParamMap params) {
		this.handler = bridgeHandler;
		this.request = resultHandler;
		this.params = params;
	}

	// Result code 1 keeps the result in memory, 3 skips caching, anything else stores it in the database.
	@Override
	@SuppressWarnings("unchecked")
	public void onResult(String s) {
		int resultCode = request.getResultCode();
		if (resultCode == 1) {
			handler.resultCache.put(params.getEncodedParams(), s);
		} else if (resultCode != 3) {
			handler.saveCache(params.getEncodedParams(), s);
		}
	}
}

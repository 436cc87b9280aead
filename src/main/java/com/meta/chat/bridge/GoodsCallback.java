package com.meta.chat.bridge;

/**
 * Stores the result under the key that handleCache reads, so a repeat getGoods request with result
 * code 1 or 2 skips the network.
 */
class GoodsCallback implements HttpResultListener {

	final BridgeHandler handler;
	private final ResultHandler request;
	private final ParamMap params;

	GoodsCallback(BridgeHandler bridgeHandler,
			ResultHandler resultHandler, ParamMap params
	
	) {

		this.handler = bridgeHandler;
		this.request = resultHandler;
		this.params = params;
	}

	// Result code 1 keeps the result in memory, 3 skips caching, anything else stores it in the database.
	@Override
	@SuppressWarnings("unchecked")
	public void onResult(String s) {
		int i = request.getResultCode();
		if (i == 1)
			handler.resultCache.put(params.getEncodedParams(), s);
		else if (i != 3)
			handler.saveCache(params.getEncodedParams(), s);
	}
}

/*
 * Caches a request's raw result under its encoded parameters without parsing it. Result code 1
 * puts it into owner.resultCache, code 3 stores nothing, and any other code is passed to
 * owner.saveCache.
 */
package com.meta.chat.bridge;

class MapStoreCallback implements HttpResultListener {

	private final ParamMap request;
	private final ResultHandler state;
	final BridgeHandler owner;

	MapStoreCallback(BridgeHandler outer, ResultHandler state, ParamMap request) {
		this.owner = outer;
		this.state = state;
		this.request = request;
	}

	@Override
	public void onResult(String result) {
		int mode = state.getResultCode();
		if (mode == 1) {
			owner.resultCache.put(request.getEncodedParams(), result);
		} else if (mode != 3) {
			owner.saveCache(request.getEncodedParams(), result);
		}
	}
}

/*
 * Parses a request result into a UserProfile and saves it as the account profile. It then caches
 * the raw result under the request's encoded parameters: code 1 goes to owner.resultCache, code 3
 * stores nothing, and any other code goes to saveCache.
 */
package com.meta.chat.bridge;

import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.UserProfile;

class ForwardMessageCallback implements HttpResultListener {

	private final ParamMap request;
	private final ResultHandler state;
	final BridgeHandler owner;

	ForwardMessageCallback(BridgeHandler outer, ResultHandler state,
			ParamMap request) {
		this.owner = outer;
		this.state = state;
		this.request = request;
	}

	@Override
	public void onResult(String result) {
		UserProfile profile = new UserProfile(result);
		new UserAccount(state.getContext()).saveProfile(profile);
		int mode = state.getResultCode();
		if (mode == 1) {
			owner.resultCache.put(request.getEncodedParams(), result);
		} else if (mode != 3) {
			owner.saveCache(request.getEncodedParams(), result);
		}
	}
}

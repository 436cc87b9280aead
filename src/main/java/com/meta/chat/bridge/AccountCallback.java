package com.meta.chat.bridge;

import android.text.TextUtils;

import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.UserProfile;

class AccountCallback implements HttpResultListener {
	private final ResultHandler request;
	final BridgeHandler handler;

	AccountCallback(BridgeHandler handler1, ResultHandler resultHandler) {
		this.handler = handler1;
		this.request = resultHandler;
	}

	@Override
	public void onResult(String s) {

		UserProfile userProfile = new UserProfile(s);
		String username = userProfile.getUsername();
		if (!TextUtils.isEmpty(username)) {

			handler.appKey = userProfile.getUsername();
			handler.appSecret = handler.appKey.substring(0, Math.min(5, handler.appKey.length()));
			UserAccount ua = new UserAccount(request.getContext());

			ua.setUsername(handler.appKey);

			ua.saveProfile(userProfile);

		}

	}
}

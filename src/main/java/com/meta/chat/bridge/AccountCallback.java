/*
 * Handles the getAcc response by parsing it into a profile. When that profile has a non-empty
 * username, it becomes the handler's appKey and is stored in an account built from the request's
 * context. That account's password becomes appSecret, and the profile is saved. An empty username
 * changes nothing.
 */
package com.meta.chat.bridge;

import android.text.TextUtils;

import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.UserProfile;

class AccountCallback implements HttpResultListener {
	private final ResultHandler request;
	final BridgeHandler handler;

	AccountCallback(BridgeHandler handler, ResultHandler resultHandler) {
		this.handler = handler;
		this.request = resultHandler;
	}

	@Override
	public void onResult(String s) {

		UserProfile userProfile = new UserProfile(s);
		String username = userProfile.getUsername();
		if (!TextUtils.isEmpty(username)) {

			handler.appKey = userProfile.getUsername();
			UserAccount ua = new UserAccount(request.getContext());

			ua.setUsername(handler.appKey);
			handler.appSecret = ua.getPassword();

			ua.saveProfile(userProfile);

		}

	}
}

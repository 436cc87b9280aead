/*
 * On a login response, parses the profile. When it has a username, that username becomes the
 * handler's appKey and the account that supplied the login credentials is switched to it. The
 * account's password becomes appSecret, and a freshly parsed profile is saved.
 */
package com.meta.chat.bridge;

import android.text.TextUtils;

import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.UserProfile;

class LoginCallback implements HttpResultListener {
	private final UserAccount userAccount;
	final BridgeHandler handler;

	LoginCallback(BridgeHandler handler, UserAccount userAccount) {
		this.handler = handler;
		this.userAccount = userAccount;
	}

	@Override
	public void onResult(String s) {
		UserProfile userProfile = new UserProfile(s);
		String username = userProfile.getUsername();
		if (!TextUtils.isEmpty(username)) {

			handler.appKey = userProfile.getUsername();
			userAccount.setUsername(handler.appKey);
			handler.appSecret = userAccount.getPassword();
			userAccount.saveProfile(new UserProfile(s));

		}
	}
}

/*
 * Adapts the UserProfile constructor to JsonFactory, so create returns a new UserProfile for each
 * JSON object passed in.
 */
package com.meta.chat.model;

import org.json.JSONObject;

class UserProfileFactory implements JsonFactory {

	@Override
	public Object create(JSONObject jsonObject) {
		return createProfile(jsonObject);
	}

	public UserProfile createProfile(JSONObject jsonObject) {
		return new UserProfile(jsonObject);
	}

}

/*
 * JSON-backed group that pairs a single user object with a users list, both stored as nested JSON
 * text.
 */
package com.meta.chat.model;

import java.util.List;

import org.json.JSONObject;

/**
 * 用户分组
 * */

public class UserGroup extends JsonModel {

	public UserGroup() {
		
		// An empty string builds a model with no fields, so every getter falls back to its
		// default.
		super("");
	}
	
	public UserGroup(JSONObject jo) {
		super(jo);
	}
	
	public UserGroup(String raw) {
		super(raw);
	}
	
	
	public JsonParams getUser() {
		
		return new JsonParams(getString("user"));
	}
	
	public List getUsers() {
		return parseDefaultList(getString("users"));
	}
	
	public static JsonFactory getFactory() {
		return new UserGroupFactory();
	}

}

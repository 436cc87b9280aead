/*
 * JsonFactory returned by UserGroup.getFactory, so parseList builds a UserGroup from each array
 * element.
 */
package com.meta.chat.model;

import org.json.JSONObject;

class UserGroupFactory implements JsonFactory {

	@Override
	public Object create(JSONObject jo) {
		
		return parseUserGroup(jo);
	}
	
	public UserGroup parseUserGroup(JSONObject jo) {
		
		return new UserGroup(jo);
	}
}

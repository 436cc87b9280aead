/*
 * Generic key-value model with no accessors of its own; options, tags and list elements are read
 * through JsonModel's getters.
 */
package com.meta.chat.model;

import org.json.JSONObject;

/**
 * 通用Key-Value参数列表
 * */

public class JsonParams extends JsonModel {
	
	public JsonParams(JSONObject jo) {
		super(jo);
	}
	
	public JsonParams(String raw) {
		super(raw);
	}
}

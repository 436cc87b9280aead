/*
 * Default JsonModel factory: it wraps each array element in a JsonParams, so parseDefaultList
 * yields JsonParams objects.
 */
package com.meta.chat.model;

import org.json.JSONObject;

class JsonParamsFactory implements JsonFactory{

	@Override
	public Object create(JSONObject jo) {
		
		return parseParams(jo);
	}
	
	public JsonParams parseParams(JSONObject jo) {
		
		return new JsonParams(jo);
	}

}

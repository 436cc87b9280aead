package com.meta.chat.model;

import org.json.JSONObject;

/**
 * Makes Bundle2 objects for JsonModel.parseList.
 */
class BundleFactory implements JsonFactory {

	@Override
	public Object create(JSONObject jo) {
		
		return parseBundle(jo);
	}
	
	public Bundle2 parseBundle(JSONObject jo) {
		
		return new Bundle2(jo);
	}
	
}

/*
 * ProductBundle.getFactory returns this; create delegates to parseBundle, which builds the bundle
 * from the object's fields.
 */
package com.meta.chat.model;

import org.json.JSONObject;

/**
 * Makes ProductBundle objects for JsonModel.parseList.
 */
class BundleFactory implements JsonFactory {

	@Override
	public Object create(JSONObject jo) {
		
		return parseBundle(jo);
	}
	
	public ProductBundle parseBundle(JSONObject jo) {
		
		return new ProductBundle(jo);
	}
	
}

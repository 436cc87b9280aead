/*
 * Adapts the PurchaseRecord constructor to JsonFactory, so create returns a new PurchaseRecord for
 * each JSON object passed in.
 */
package com.meta.chat.model;

import org.json.JSONObject;

class PurchaseRecordFactory implements JsonFactory {

	@Override
	public Object create(JSONObject jsonObject) {
		return createRecord(jsonObject);
	}

	public PurchaseRecord createRecord(JSONObject jsonObject) {
		return new PurchaseRecord(jsonObject);
	}

}

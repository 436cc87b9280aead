package com.meta.chat.model;

import org.json.JSONObject;

/**
 * Turns one JSON object from an array into a model object for JsonModel.parseList.
 */
public interface JsonFactory {
	/**
	 * 产品JsonFactory
	 * @param jo 包含Json字符串的JSONObject
	 * 
	 * @return Object
	 * */
	public Object create(JSONObject jo);
}

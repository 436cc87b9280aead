/*
 * JSON-backed product bundle whose items field holds a nested list that is parsed into JsonParams.
 */
package com.meta.chat.model;

import java.util.List;

import com.meta.chat.app.AppUrls;

import org.json.JSONObject;

/**
 * 产品包
 * */

public class ProductBundle extends JsonModel {

	public ProductBundle(JSONObject jo) {
		super(jo);
	}
	
	public int getId() { return getInt("id"); }
	public String getTitle() { return getString("title"); }
	public String getDescription() { return getString("des"); }
	public String getPrice() { return getString("price"); }
	/**
	 * Reads the same price field as getPrice but parses it to int, so "9.9" gives -1.
	 */
	public int getPriceValue() { return getInt("price"); }
	public String getPicUrl() { return AppUrls.BASE_URL + getString("pic");}
	public List getItems() { return parseDefaultList(getString("items")); }
	
	public static JsonFactory getFactory() {
		return new BundleFactory();
	}
}

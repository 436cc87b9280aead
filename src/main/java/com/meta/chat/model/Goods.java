/*
 * JSON-backed goods item whose getters read lowercase keys through JsonModel.
 */
package com.meta.chat.model;

import com.meta.chat.app.AppUrls;

import org.json.JSONObject;

public class Goods extends JsonModel {
	
	public Goods(String raw) {
		super(raw);
	}
	
	public Goods(JSONObject jo) {
		
		super(jo);
	}
	
	public String getGoodsId() {
		
		return getString("goodid");
	}
	
	public String getTitle() {
		return getString("title");
	}
	
	public String getPrice() {
		
		return getString("price");
	}
	
	/**
	 * Returns -1 when qty is missing or not an integer.
	 */
	public int getQty() {
		
		return getInt("qty");
	}
	
	public String getDescription() {
		return getString("des");
	}
	
	public String getPicUrl() {
		String extraurl = "";
		extraurl = getString("pic");
		if (extraurl.length()>0){
			if (extraurl.startsWith("http://")){
				return getString("pic");
			}
			else return AppUrls.BASE_URL + "upload/" + getString("pic");
		}else return "";
	}
	
	public static JsonFactory getFactory() {
		
		return new GoodsFactory();
	}
}

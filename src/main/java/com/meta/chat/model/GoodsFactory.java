/*
 * JsonFactory returned by Goods.getFactory, so JsonModel.parseList turns each array element into a
 * Goods.
 */
package com.meta.chat.model;

import org.json.JSONObject;

class GoodsFactory implements JsonFactory {

	@Override
	public Object create(JSONObject jo) {
		
		return parseGoods(jo);
	}
	
	public Goods parseGoods(JSONObject jo) {
		
		return new Goods(jo);
	}
	
}

/*
 * Wraps one purchase entry read from JSON and exposes its good id, quantity and date, rebuilding
 * the nested good from its string form through Goods on each call. formatDate and isExpired both
 * parse the date string with Date.parse, which throws IllegalArgumentException on text it cannot
 * read. createFactory hands out a PurchaseRecordFactory so code that builds objects through a
 * JsonFactory gets PurchaseRecord instances.
 */
package com.meta.chat.model;

import java.util.Date;

import com.meta.chat.util.DisplayUtil;

import org.json.JSONObject;

public class PurchaseRecord extends JsonModel {

	public PurchaseRecord(JSONObject jsonObject) {
		super(jsonObject);
	}

	public Goods getGood() {
		return new Goods(this.getString("good"));
	}

	public String getGoodId() {
		return this.getString("goodid");
	}
	public String formatDate(String format) {
		return DisplayUtil.formatDate(Date.parse(this.getString("date")), format);
	}
	
	public int getQty() {
		return this.getInt("qty");
	}
	public Boolean isFirstGood() {
		return getGoodId().equals("a4411af6-1a23-4f3d-9dd9-7b0ed7584dcc")?Boolean.valueOf(true):Boolean.valueOf(false);
	}
	public Boolean isSecondGood() {
		return getGoodId().equals("42dbe655-0e10-4574-87fa-f49ee52d9ba1")?Boolean.valueOf(true):Boolean.valueOf(false);
	}
	/**
	 * Treats the stored date as the expiry moment: true once the current time in milliseconds is
	 * past it, false up to and including that instant.
	 */
	public Boolean isExpired() {
		long expireTime = Date.parse(this.getString("date"));
		return System.currentTimeMillis() > expireTime ? Boolean.valueOf(true): Boolean.valueOf(false);
	}
	public String getGoodTitle() {
		Goods good = getGood();
		if(good!=null)
		return good.getString("title");
		return "";
	}
	public String getGoodCover() {
		Goods good = getGood();
		if(good!=null)
		return good.getPicUrl();
		return "";
	}
	public static JsonFactory createFactory() {
		return new PurchaseRecordFactory();
	}

}

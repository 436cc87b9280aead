package com.meta.chat.model;

import java.util.List;

import com.meta.chat.app.AppUrls;

import org.json.JSONObject;

/**
 * 文章实体
 * */

public class Article extends JsonModel {
	
	public Article(JSONObject jo) {
		super(jo);
	}
	
	public Article(String raw) {
		super(raw);
	}
  /** ID Json Key*/
	public int getId() { return getInt("id"); }
	
	/** 主题 Json Key*/
	public String getSubject() { return getString("subject"); }
	/** 标题图片 Json Key*/
	public String getTitleImageUrl() { 
		String extraurl = "";
		extraurl = getString("titleimage");
		if (extraurl.length()>0){
			if (extraurl.startsWith("http://")){
				return getString("titleimage");
			}
			else return AppUrls.uploadUrl + getString("titleimage");
		}else return "";
	}
	/** 短标题 Json Key*/
	public String getShortTitle() { return getString("shorttitle"); }
	/** 描述 Json Key*/
	public String getDescription() { return getString("description"); }
	
	/** 附加数据 Json Key*/
	public List getParts() {
		return parseDefaultList(getString("parts"));
	}
	/** 附件 Json Key*/
	public List getAttachments() {
		return parseDefaultList(getString("atts"));
	}
	
	public static JsonFactory getFactory() {
		return new ArticleFactory();
	}

}

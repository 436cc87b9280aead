/*
 * JsonFactory that wraps each JSONObject that JsonModel.parseList hands it in an Article.
 */
package com.meta.chat.model;

import org.json.JSONObject;

class ArticleFactory implements JsonFactory {

	@Override
	public Object create(JSONObject jo) {
		
		return parseArticle(jo);
	}
	
	public Article parseArticle(JSONObject jo) {
		
		return new Article(jo);
	}
	
}

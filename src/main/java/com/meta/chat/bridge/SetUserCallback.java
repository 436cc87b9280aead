/*
 * Ignores the result text. Only when the request's type parses to 0 does it send the request's
 * username a fixed greeting through the application service. A missing or unparsable type defaults
 * to -1 and sends nothing.
 */
package com.meta.chat.bridge;

import com.meta.chat.app.MsApplication;
import com.meta.chat.util.NumberParser;

class SetUserCallback implements HttpResultListener {

	private final ParamMap request;
	final BridgeHandler owner;

	SetUserCallback(BridgeHandler outer, ParamMap request) {
		this.owner = outer;
		this.request = request;
	}

	@Override
	public void onResult(String result) {
		int action = NumberParser.parseInt((String) request
				.get("type"), -1);
		if (action == 0) {
			MsApplication
					.getInstance()
					.getService()
					.sendMessage((String) request.get("username"),
							(String) request.get("name"), "我关注了你，认识一下吧",
							null);
		}
	}
}

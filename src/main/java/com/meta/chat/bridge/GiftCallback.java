/*
 * Once a setGift request completes, sends the prepared gift text as a chat message to the
 * recipient named by the request's username and name parameters. The response body is ignored.
 */
package com.meta.chat.bridge;

import com.meta.chat.app.MsApplication;

class GiftCallback implements HttpResultListener {

	final BridgeHandler handler;
	private final ParamMap params;
	private final String giftText;

	GiftCallback(BridgeHandler handler, ParamMap params, String giftText) {
		this.handler = handler;
		this.params = params;
		this.giftText = giftText;
	}

	@Override
	public void onResult(String s) {
		MsApplication
				.getInstance()
				.getService()
				.sendMessage((String) params.get("username"), (String) params.get("name"),
						giftText, null);

	}
}

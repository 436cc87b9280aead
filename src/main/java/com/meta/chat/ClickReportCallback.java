/*
 * Reply listener for the "click" reports sent by BaseActivity.reportClickEvent; it ignores every
 * reply.
 */
package com.meta.chat;

import com.meta.chat.bridge.MessageListener;

class ClickReportCallback implements MessageListener {

	final BaseActivity activity;

	ClickReportCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int code, Object object, String identifier) {
	}

}

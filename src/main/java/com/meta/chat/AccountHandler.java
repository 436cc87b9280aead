/*
 * Resizes the wordsflow layout of its AccountActivity to the height carried in the message object,
 * read as an integer.
 */
package com.meta.chat;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.base.app.ViewIds;
import com.meta.chat.util.NumberParser;

class AccountHandler implements Handler.Callback {
	
	final AccountActivity activity;
	
	AccountHandler(AccountActivity instance) {
		activity = instance;
	}

	@Override
	public boolean handleMessage(Message msg) {
		int height = NumberParser.parseInt(msg.obj.toString(), 0);
		LinearLayout linearLayout = (LinearLayout) activity.findViewById(ViewIds.wordsflow);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
		params.height = height;
		linearLayout.setLayoutParams(params);
		// Returning false marks the message as not handled, so the Handler's own handleMessage
		// still runs.
		return false;
	}
}

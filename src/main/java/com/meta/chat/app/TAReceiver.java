package com.meta.chat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.meta.chat.cache.UserAccount;

/**
 * After the device starts, logs the saved account back in to the chat.
 */
public class TAReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The work is posted, not done in onReceive. The Handler is bound to the thread that
		// receives the broadcast.
		new Handler().post(new RefreshTask(this, new UserAccount(context)));
	}
}

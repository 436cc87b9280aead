/*
 * Callback for the launch confirm dialog: running it calls submitMeet on the MeetLaunchActivity
 * behind the submit listener that made it.
 */
package com.meta.chat;

import android.os.Handler;
import android.os.Message;

class ConfirmRetryCallback implements Handler.Callback {
	
	final MeetLaunchSubmitListener owner;
	
	ConfirmRetryCallback(MeetLaunchSubmitListener instance) {
		owner = instance;
	}

	@Override
	public boolean handleMessage(Message msg) {
		owner.owner.submitMeet();
		return false;
	}
}

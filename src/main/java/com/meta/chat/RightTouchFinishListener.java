/*
 * Set by MasterActivity on its content layout: on a right touch it finishes the activity unless
 * finishOnRightTouch is false.
 */
package com.meta.chat;

import com.meta.chat.view.SimpleCallback;

class RightTouchFinishListener implements SimpleCallback {
	
	final MasterActivity owner;
	
	RightTouchFinishListener(MasterActivity instance) {
		owner = instance;
	}
	
	@Override
	public void run() {
		if (owner.finishOnRightTouch) {
			owner.finish();
		}
	}
}

/*
 * Submit button of MeetLaunchActivity. If QuotaChecker refuses another launch today, a notice with
 * a do-nothing callback appears; otherwise, if checkAvatar passes, a confirm appears whose
 * callback submits the meet.
 */
package com.meta.chat;

import android.view.View;

import com.meta.chat.cache.QuotaChecker;
import com.meta.chat.util.DialogUtil;

class MeetLaunchSubmitListener implements View.OnClickListener {
	
	final MeetLaunchActivity owner;
	
	MeetLaunchSubmitListener(MeetLaunchActivity instance) {
		owner = instance;
	}

	@Override
	public void onClick(View v) {
		if (!QuotaChecker.tryMeet(owner)) {
			DialogUtil.showConfirm(owner,  "为保证约会诚意,一天只能发起一次约会哦!今天您已经发过了。", new ConfirmNoopCallback(this));
		} else if (owner.checkAvatar()) {
			DialogUtil.showConfirm(owner, "为保证约会诚意,一天只能发起一次约会哦!", new ConfirmRetryCallback(this));
		}
	}
}

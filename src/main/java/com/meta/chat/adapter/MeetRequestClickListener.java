/*
 * Click handler for a meet's request button or locked overlay. It acts only while the meet's state
 * is 0 and only after MeetAdapter.ensureAvatarUploaded returns true, then hands the click to
 * onMeetRequest.
 */
package com.meta.chat.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.meta.chat.model.UserGroup;
import com.meta.chat.util.Logger;

class MeetRequestClickListener implements OnClickListener {
	final MeetAdapter adapter;
	private final UserGroup meet;

	MeetRequestClickListener(MeetAdapter adapter, UserGroup meet) {
		this.adapter = adapter;
		this.meet = meet;
	}

	@Override
	public void onClick(View v) {
		if (meet.getInt("state") == 0) {
			if (adapter.ensureAvatarUploaded()) {
				Logger.logInfo("meet.getInt(state)", meet.getInt("state") + "");
				adapter.onMeetRequest(v, meet);
			}
		}
	}
}

package com.meta.chat.app;

import com.meta.chat.model.JsonMessage;
import com.meta.chat.util.DisplayUtil;

/**
 * Within a time slice of the config "sliceroommsgs", hands the service's listeners one of the
 * recent hall messages every few seconds as if it came now; the first "topcount" of them are
 * pinned (top).
 */
class ChatRoomMsgsTask implements Runnable {
	/**
	 * 10 seconds between messages.
	 */
	static final long DELAY = 10000;
	final MsService service;

	ChatRoomMsgsTask(MsService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Outside the slice, or with no messages left, the task ends without reposting. Something
		// else must post it again.
		if (service.findSliceAt(service.sliceRoomMsgs) == null || service.recentMsgs.isEmpty()) {
			return;
		}
		// The oldest message is taken first, and each one is used only once.
		JsonMessage msg = (JsonMessage) service.recentMsgs.remove(0);
		msg.setSendTime(DisplayUtil.formatDate(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
		// topOffset counts the pinned messages. Once it reaches topCount, nothing more is pinned.
		if (service.topOffset < service.topCount) {
			msg.setDefaultOptions();
			service.topOffset++;
		}
		service.notifyListeners(msg);
		service.mainHandler.postDelayed(this, DELAY);
	}
}

/*
 * Finishes saveIncomingChat once the sender's profile reply arrives. It parses the reply into a
 * UserProfile, then creates or updates the sender's list item with the unread increment, the
 * message summary, age, height and region, writes it through ChatManager's static taDao and
 * broadcasts ta_changed.
 */
package com.meta.chat.app;

import android.content.Context;
import android.content.Intent;

import com.meta.chat.bridge.MessageListener;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.MessageType;
import com.meta.chat.model.SortableItem;
import com.meta.chat.model.UserProfile;

class UserInfoCallback implements MessageListener {

	final ChatManager parent;
	private final ChatMessage chatMessage;
	private final int unread;
	private final String content;
	private final Context context;

	UserInfoCallback(ChatManager parent, ChatMessage chatMessage, int unread, String content,
			Context context) {
		this.parent = parent;
		this.chatMessage = chatMessage;
		this.unread = unread;
		this.content = content;
		this.context = context;
	}

	@Override
	public void onMessage(int event, Object data, String url) {
		// The reply text is parsed into the profile; age and height are stored as strings.
		UserProfile usp = new UserProfile(data.toString());
		SortableItem ta = ChatManager.taDao.findItem(chatMessage.getSender());
		if (ta == null) {

			ta = new SortableItem(chatMessage, unread);
			ta.setIcon(content);
			ta.setExtra(usp.getAge() + "");
			ta.setLink(usp.getHeight() + "");
			ta.setBadge(usp.getRegionName());
			UserAccount ua = new UserAccount(context);
			// New items always start at rank 1.
			ta.setRank(1);
			ChatManager.taDao.insertItem(ta);
		} else {
			// The count grows by the stored increment; for example, 4 plus 1 gives 5.
			ta.addCount(unread);
			ta.setIcon(content);
			ta.setTimestamp(chatMessage.getTime());
			ta.setExtra(usp.getAge() + "");
			ta.setLink(usp.getHeight() + "");
			ta.setBadge(usp.getRegionName());

			// An existing item at rank 0 rises to rank 1 only on a QA message; other ranks stay
			// the same.
			if (ta.getRank() == 0 && chatMessage.getMessageType() == MessageType.QA) {
				ta.setRank(1);
			}

			ChatManager.taDao.updateItem(ta);
		}
		Intent intent = new Intent("com.meta.chat.action.ta_changed");
		parent.sendBroadcast(intent);
	}

}

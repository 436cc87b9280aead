/*
 * Menu handler for one conversation in MessageActivity: choice 0 deletes the conversation with
 * this item's title and choice 1 clears them all. Both then reload the list and broadcast
 * ta_changed so that other screens can refresh.
 */
package com.meta.chat;

import android.content.Intent;

import com.meta.chat.app.MsApplication;
import com.meta.chat.model.SortableItem;
import com.meta.chat.view.OnItemSelectListener;

class MessageActivityListener implements OnItemSelectListener
{
	final MessageActivity owner;
	
	private final SortableItem item;
	
	MessageActivityListener(MessageActivity instance, SortableItem item) {
		owner = instance;
		this.item = item;
	}

	@Override
	public void onItemSelect(int index, Object arg1) {
		
		// Any other index does nothing.
		switch (index) {
		case 0:
			MsApplication.getInstance().getHelper().deleteTa(item.getTitle());
			owner.reloadMessages();
			
			Intent intent = new Intent("com.meta.chat.action.ta_changed");
			owner.sendBroadcast(intent);
			break;
		
		case 1:
			MsApplication.getInstance().getHelper().clearAll();
			owner.reloadMessages();
			
			Intent intent2 = new Intent("com.meta.chat.action.ta_changed");
			owner.sendBroadcast(intent2);
			break;
		}
	}
}

/*
 * Delete-one or clear-all menu handling for a conversation in MessageFragment: choice 0 deletes by
 * the item's title and choice 1 clears everything. Either way the conversations reload and
 * ta_changed is broadcast through the hosting activity.
 */
package com.meta.chat;

import android.content.Intent;

import com.meta.chat.app.MsApplication;
import com.meta.chat.model.SortableItem;
import com.meta.chat.view.OnItemSelectListener;

class MessageFragmentListener implements OnItemSelectListener
{
	final MessageFragment owner;
	
	private final SortableItem item;
	
	MessageFragmentListener(MessageFragment instance, SortableItem item) {
		owner = instance;
		this.item = item;
	}

	@Override
	public void onItemSelect(int position, Object arg1)
	{
		switch (position) {
		case 0:
			MsApplication.getInstance().getHelper().deleteTa(item.getTitle());
			owner.reloadConversations();
			
			Intent intent = new Intent("com.meta.chat.action.ta_changed");
			// getActivity returns null once the fragment is detached, so this broadcast needs the
			// fragment to be attached.
			owner.getActivity().sendBroadcast(intent);
			break;
		
		case 1:
			MsApplication.getInstance().getHelper().clearAll();
			owner.reloadConversations();
			
			Intent intent2 = new Intent("com.meta.chat.action.ta_changed");
			owner.getActivity().sendBroadcast(intent2);
			break;
		}
	}
}

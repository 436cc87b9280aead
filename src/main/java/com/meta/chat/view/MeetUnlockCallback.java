/*
 * Callback fired from the unlock confirmation; it asks the meet list to buy the meet whose id
 * comes from the stored row item.
 */
package com.meta.chat.view;

import android.os.Handler;
import android.os.Message;

import com.meta.chat.model.UserGroup;

class MeetUnlockCallback implements Handler.Callback {
    final MeetListAdapter adapter;
    private final UserGroup meetItem;

    MeetUnlockCallback(MeetListAdapter adapter, UserGroup meetItem) {
        this.adapter = adapter;

        this.meetItem = meetItem;
    }

    @Override
    public boolean handleMessage(Message msg) {
        adapter.meetList.requestBuyMeet(meetItem.getString("id"));
        // Returning false lets the Handler's own handling run as well.
        return false;
    }
}

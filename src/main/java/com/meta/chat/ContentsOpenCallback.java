/*
 * Handler callback that opens ContentsActivity for the current chat partner, passing nickname as
 * name and toUser as username; the message itself is not read.
 */
package com.meta.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ContentsOpenCallback implements Handler.Callback {
    final ChatActivity activity;

    ContentsOpenCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Intent intent = new Intent(activity, ContentsActivity.class);
        intent.putExtra("name", activity.nickname);
        intent.putExtra("username", activity.toUser);
        activity.startActivity(intent);
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}

/*
 * Handles chat messages posted to the UI thread, casting msg.obj to ChatMessage for any what. Both
 * what 0 and what 1 append the message; case 0 also fills a tip first. For state 1 messages it
 * also raises the relation's permission by one and saves it. Every message then refreshes the
 * adapter, scrolls the list and resets the incoming count for toUser.
 */
package com.meta.chat;

import android.os.Handler;
import android.os.Message;

import com.meta.chat.app.MsApplication;
import com.meta.chat.model.ChatMessage;

/**
 * @description 消息处理
 */
class ChatMessageHandler extends Handler {
    final ChatActivity activity;

    ChatMessageHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ChatMessage message = (ChatMessage) msg.obj;
        switch (msg.what) {
            case 0:
                activity.fillTip(message);

                // 是否是自己回复消息
                activity.messages.add(message);
                // The relation update needs both relation and chatAdapterHelper to exist.
                // Otherwise only the message is added.
                if (message.getState() == 1
                        && activity.relation != null && activity.chatAdapterHelper != null) {
                    activity.relation
                            .setPermission(activity.relation.getPermission() + 1);
                    activity.chatAdapterHelper.updateRelation(activity.toUser,
                            activity.relation);
                }

                break;
            case 1:
                activity.messages.add(message);
                break;
            default:
                break;
        }
        activity.messageAdapter.notifyDataSetChanged();
        activity.chatList.setSelection(activity.messages.size());

        // 来信数目置0
        MsApplication.getInstance().getHelper().updateTa(activity.toUser);
    }
}

/*
 * Forwards each click to ChatRoomTopAdapter's onMessageClick with the clicked view and the message
 * bound at construction.
 */
package com.meta.chat.adapter;

import android.view.View;

import com.meta.chat.model.ChatMessage;

class TopMessageClickListener implements View.OnClickListener {
    final ChatRoomTopAdapter adapter;

    private final ChatMessage message;

    TopMessageClickListener(ChatRoomTopAdapter adapter, ChatMessage message){
        this.adapter = adapter;

        this.message = message;
    }

    @Override
    public void onClick(View view){
        adapter.onMessageClick(view, message);
    }
}

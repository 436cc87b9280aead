/*
 * Forwards a click to ChatAdapter's onMessageClick, passing both the clicked view and the message
 * captured when this listener was built.
 */
package com.meta.chat.adapter;

import android.view.View;

import com.meta.chat.model.ChatMessage;

class MessageClickListener2 implements View.OnClickListener {
    final ChatAdapter adapter;

    private final ChatMessage message;

    MessageClickListener2(ChatAdapter adapter, ChatMessage message){
        this.adapter = adapter;

        this.message = message;
    }

    @Override
    public void onClick(View view){
        adapter.onMessageClick(view, message);
    }
}

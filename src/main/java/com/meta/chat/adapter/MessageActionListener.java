/*
 * Forwards a click to the adapter's onContentClick with the message captured at construction; the
 * clicked view itself is not passed on.
 */
package com.meta.chat.adapter;

import android.view.View;

import com.meta.chat.model.ChatMessage;

class MessageActionListener implements View.OnClickListener {
    final ChatAdapter adapter;

    private final ChatMessage message;

    MessageActionListener(ChatAdapter adapter, ChatMessage message){
        this.adapter = adapter;

        this.message = message;
    }

    @Override
    public void onClick(View view){
        adapter.onContentClick(message);
    }
}

/*
 * Forwards a click to the adapter's abstract onMessageClick, passing the clicked view and the
 * message captured when the listener was built, so each row reports its own message.
 */
package com.meta.chat.adapter;

import android.view.View;

import com.meta.chat.model.ChatMessage;

class ChatMessageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    private final ChatMessage message;

    ChatMessageClickListener(ChatMessageAdapter adapter, ChatMessage message){
        this.adapter = adapter;

        this.message = message;
    }

    @Override
    public void onClick(View view){
        adapter.onMessageClick(view, message);
    }
}

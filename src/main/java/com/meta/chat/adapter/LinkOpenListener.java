/*
 * Reads the "url" and "name" entries from the message's option params at click time, not at
 * construction, and passes both to the adapter's startVoiceService.
 */
package com.meta.chat.adapter;

import android.view.View;

import com.meta.chat.model.ChatMessage;

class LinkOpenListener implements View.OnClickListener {
    final ChatAdapter adapter;

    private final ChatMessage message;

    LinkOpenListener(ChatAdapter adapter, ChatMessage message){
        this.adapter = adapter;

        this.message = message;
    }

    @Override
    public void onClick(View view) {
        adapter.startVoiceService(message.getOptionParams().getString("url"), message.getOptionParams().getString("name"));
    }
}

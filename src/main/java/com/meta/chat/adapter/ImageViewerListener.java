/*
 * Opens ViewPagerActivity on click from the adapter's context, passing the given text wrapped as a
 * one-item string under "alum", the sender prefixed with "U" under "user", and a starting index of
 * 0.
 */
package com.meta.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.meta.chat.ViewPagerActivity;
import com.meta.chat.model.ChatMessage;

class ImageViewerListener implements View.OnClickListener {
    final ChatAdapter adapter;

    private final ChatMessage message;
    private final String text;

    ImageViewerListener(ChatAdapter adapter, String text, ChatMessage message){
        this.adapter = adapter;

        this.text = text;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ViewPagerActivity.class);
        intent.putExtra("alum", "{'item':'"+text+"'},");
        intent.putExtra("user", "U"+message.getSender());
        intent.putExtra("index", 0);
        adapter.context.startActivity(intent);
    }
}

/*
 * Starts playback of one voice message on click: it makes this row's animation the adapter's
 * single shared current animation, then asks the adapter to play the file at path for the sender.
 */
package com.meta.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.meta.chat.model.ChatMessage;

class VoicePlayListener implements View.OnClickListener {
    private final AnimationDrawable animation;
    final ChatAdapter adapter;

    private final ChatMessage message;
    private final String path;
    private final ChatItemHolder holder;

    VoicePlayListener(ChatAdapter adapter, AnimationDrawable animation, ChatMessage message, ChatItemHolder holder, String path){
        this.adapter = adapter;

        this.animation = animation;
        this.message = message;
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        // The previous row's animation is stopped and reset to its first frame, so only one row
        // appears to be playing at a time.
        if(adapter.currentAnimation != null){
            adapter.currentAnimation.stop();
            adapter.currentAnimation.selectDrawable(0);
        }
        adapter.currentAnimation = animation;
        if(adapter.voicePlayer != null)
            adapter.voicePlayer.setAnimation(animation);
        adapter.playVoice(message.getSender(), holder, holder.timeText, path);
    }
}

/*
 * Gift panel in which every option, whatever page it comes from, sends the same fixed gift through
 * ChatActivity.sendGift with flag 0.
 */
package com.meta.chat;

import android.content.Context;

import com.meta.chat.view.GiftPanel;

/**
 * @description 礼物按下监听器
 */
class FlowerGiftListener extends GiftPanel {
    final ChatActivity activity;

    FlowerGiftListener(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int page) {
        activity.sendGift("8459BE44-1DB1-4668-A032-7A824388C0DB", "一朵玫瑰花", 0);
    }
}

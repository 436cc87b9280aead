/*
 * Positive button of the purchase confirmation built in GiftResultCallback; it resends the same
 * fixed gift with flag 1, unlike the 0 used by FlowerGiftListener.
 */
package com.meta.chat;

import android.content.DialogInterface;

/**
 * 购买礼物确认监听
 */
class GiftConfirmClickListener implements DialogInterface.OnClickListener {
    final GiftResultCallback parent;

    GiftConfirmClickListener(GiftResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.activity.sendGift("8459BE44-1DB1-4668-A032-7A824388C0DB", "一朵玫瑰花", 1);
    }
}

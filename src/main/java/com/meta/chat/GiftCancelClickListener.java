/*
 * Negative button of the gift-purchase confirmation built in GiftResultCallback; it only dismisses
 * that dialog and sends nothing.
 */
package com.meta.chat;

import android.content.DialogInterface;

/**
 * 购买礼物取消监听
 */
class GiftCancelClickListener implements DialogInterface.OnClickListener {
    final GiftResultCallback parent;

    GiftCancelClickListener(GiftResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 取消购买，关闭对话框
        dialogInterface.dismiss();
    }
}

/*
 * Closes the emoji panel and the soft keyboard whenever the message list is touched.
 */
package com.meta.chat;

import android.view.MotionEvent;
import android.view.View;

/**
 * @description 点击消息列表触摸监听，关闭键盘
 */
class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.sendView.hideFaceView();
        activity.hideKeyboard();
        // Returning false leaves the touch unconsumed, so the list still gets it for scrolling and
        // clicks.
        return false;
    }
}

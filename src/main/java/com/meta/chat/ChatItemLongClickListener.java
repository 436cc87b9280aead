/*
 * Opens a choice dialog when a chat message is long-pressed, with menu labels taken from the
 * chatLongPressarray string array. ClipboardMenuCallback receives the chosen item together with
 * the pressed row view.
 */
package com.meta.chat;

import android.view.View;
import android.widget.AdapterView;

import com.base.app.ArrayResources;
import com.meta.chat.view.ChoiceListDialog;

/**
 * @description 长按消息，复制到剪贴板
 */
class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChatActivity activity;

    ChatItemLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        new ChoiceListDialog(activity)
                .setData(activity.getResources().getStringArray(ArrayResources.chatLongPressarray), new ClipboardMenuCallback(this, view))
                .show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}

/*
 * Handles the menu opened by ChatItemLongClickListener. Item 0 copies the text of the pressed
 * row's chatcontent view to the system clipboard, and any other item does nothing.
 */
package com.meta.chat;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.base.app.ViewIds;
import com.meta.chat.view.OnItemSelectListener;

/**
 * @description 菜单点击回调
 */
class ClipboardMenuCallback implements OnItemSelectListener {
    final ChatItemLongClickListener parent;

    private final View itemView;

    ClipboardMenuCallback(ChatItemLongClickListener parent, View itemView) {
        this.parent = parent;
        this.itemView = itemView;
    }

    @Override
    public void onItemSelect(int id, Object tag) {
        switch (id) {
            case 0:
                // Uses android.text.ClipboardManager, which takes plain text through setText.
                ClipboardManager cmb = (ClipboardManager) parent.activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Concatenating with an empty string turns the CharSequence from getText into a
                // String.
                cmb.setText(""
                        + ((TextView) itemView
                        .findViewById(ViewIds.chatcontent)).getText());
                break;
            default:
                break;
        }
    }
}

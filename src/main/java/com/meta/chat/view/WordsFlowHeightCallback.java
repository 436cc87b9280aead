/*
 * Handler callback that sets the profile view's word-flow container height to the value carried in
 * the message.
 */
package com.meta.chat.view;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.base.app.ViewIds;
import com.meta.chat.util.NumberParser;

class WordsFlowHeightCallback implements Handler.Callback {
    final ProfileView view;

    WordsFlowHeightCallback(ProfileView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        //重置所在容器大小
        int parseInt = NumberParser.parseInt(msg.obj.toString(), 0);
        LinearLayout words = (LinearLayout)view.findViewById(ViewIds.wordsflow);
        // Unlike the praise dialog's callback, this keeps the existing layout params and sets the
        // height exactly, with no padding; unparsable text gives 0.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)words.getLayoutParams();
        p.height = parseInt;
        words.setLayoutParams(p);
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}

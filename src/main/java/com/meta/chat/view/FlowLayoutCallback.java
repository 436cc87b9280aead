/*
 * Handler callback that resizes the praise dialog's word-flow container to a height carried in the
 * message.
 */
package com.meta.chat.view;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.app.ViewIds;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.NumberParser;

class FlowLayoutCallback implements Handler.Callback {
    final PraiseDialog dialog;

    FlowLayoutCallback(PraiseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        //重置所在容器大小
        int height = NumberParser.parseInt(msg.obj.toString(), 0);
        // msg.obj holds the height as text, and unparsable text gives 0. For example, "300" yields
        // a full-width container 300 px tall plus 20 dp converted to px.
        RelativeLayout words = (RelativeLayout)dialog.findViewById(ViewIds.wordsflow);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height + DisplayUtil.dipToPx(20));
        words.setLayoutParams(p);
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}

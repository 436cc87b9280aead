/*
 * Bridge listener for ShakeChatActivity that matches replies tagged "Shake" and takes no action
 * for them or for any other tag.
 */
package com.meta.chat;

import com.meta.chat.bridge.MessageListener;

class ShakeResponseListener implements MessageListener {
    final ShakeChatActivity activity;

    ShakeResponseListener(ShakeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(int cmd, Object data, String tag) {
        if (tag.equals("Shake")) {
        }
    }
}

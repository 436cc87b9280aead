/*
 * Handles the "getUpdate" bridge reply for ShakeChatActivity by building a VersionInfo from the
 * reply and showing the update dialog when UpdateService reports the installed app is not up to
 * date.
 */
package com.meta.chat;

import com.meta.chat.app.UpdateService;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.model.VersionInfo;

class UpdateResponseListener implements MessageListener {
    final ShakeChatActivity activity;

    UpdateResponseListener(ShakeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(int cmd, Object data, String tag) {
        // Replies with other tags, or with a command other than 1, are ignored.
        if (tag.equals("getUpdate") && cmd == 1) {
            VersionInfo info = new VersionInfo(data.toString());
            if (info != null && !UpdateService.isUpToDate(this.activity, info.getVersion())) {
                this.activity.showUpdateDialog(info);
            }
        }
    }
}

/*
 * Dialog click handler that ignores which button was pressed and asks UpdateService to start
 * downloading the release described by the held VersionInfo, using the shake-chat activity as the
 * context.
 */
package com.meta.chat;

import android.content.DialogInterface;

import com.meta.chat.app.UpdateService;
import com.meta.chat.model.VersionInfo;

class ChatUpdateListener implements DialogInterface.OnClickListener {
    private final VersionInfo versionInfo;
    final ShakeChatActivity activity;

    ChatUpdateListener(ShakeChatActivity activity, VersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No dismiss call is made here.
        UpdateService.startDownload(this.activity, this.versionInfo);
    }
}

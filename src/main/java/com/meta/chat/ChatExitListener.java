/*
 * Dialog click handler that dismisses the dialog on any button and, only when the held VersionInfo
 * reports it is forced, also finishes the ShakeChatActivity.
 */
package com.meta.chat;

import android.content.DialogInterface;

import com.meta.chat.model.VersionInfo;

class ChatExitListener implements DialogInterface.OnClickListener {
    private final VersionInfo versionInfo;
    final ShakeChatActivity activity;

    ChatExitListener(ShakeChatActivity activity, VersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Dismissal runs first, so the dialog is closed before the activity finishes.
        if (this.versionInfo.isForced()) {
            this.activity.finish();
        }
    }
}

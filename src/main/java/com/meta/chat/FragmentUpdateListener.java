/*
 * Starts the update download for the held VersionInfo when any button of a SettingsFragment dialog
 * is clicked.
 */
package com.meta.chat;

import android.content.DialogInterface;

import com.meta.chat.app.UpdateService;
import com.meta.chat.model.VersionInfo;

class FragmentUpdateListener implements DialogInterface.OnClickListener {
    private final VersionInfo versionInfo;
    final SettingsFragment fragment;

    FragmentUpdateListener(SettingsFragment fragment, VersionInfo versionInfo) {
        this.fragment = fragment;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The host activity is resolved at click time and passed as the context; getActivity
        // returns null if the fragment is no longer attached.
        UpdateService.startDownload(this.fragment.getActivity(), this.versionInfo);
    }
}

/*
 * Click handler that reloads a profile's images: it calls refreshCache for "images" with the shown
 * userId, shows a loading dialog, then requests user info with code 5.
 */
package com.meta.chat;

import android.view.View;

import com.meta.chat.app.MsApplication;

class TaProfileImageClickListener implements View.OnClickListener {
    final TaProfileActivity activity;

    TaProfileImageClickListener(TaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MsApplication.getInstance().refreshCache("images", this.activity.userId);
        this.activity.showLoadingDialog();
        this.activity.requestUserInfo(5);
    }
}

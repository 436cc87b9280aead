/*
 * Handles the bridge reply to the "GetShaker" request on the shake-chat screen. The progress
 * dialog is hidden for any reply with that tag. Command 1 carries a JSON list of users, which is
 * parsed into UserProfile objects; the first one fills the info panel, gets a click handler that
 * opens its profile, and is saved as a group visit. An empty list or command 4 shows the retry
 * toast instead.
 */
package com.meta.chat;

import android.view.View;

import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.JsonModel;
import com.meta.chat.model.UserProfile;

import java.util.LinkedList;
import java.util.List;

class GetShakerResponseListener implements MessageListener {
    final ShakeChatActivity activity;

    GetShakerResponseListener(ShakeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(int cmd, Object data, String tag) {
        // Other tags are ignored; tag must not be null because equals is called on it.
        if (tag.equals("GetShaker")) {
            this.activity.hideProgressDialog();
            if (cmd == 1) {
                List shakers = new LinkedList();
                shakers.addAll(JsonModel.parseList(String.valueOf(data.toString()), UserProfile.createFactory()));
                if (shakers.isEmpty()) {
                    this.activity.showToast("没有摇到，再摇一次吧！");
                    return;
                }
                // Only the first parsed profile is shown, and any later entries are dropped.
                UserProfile shaker = (UserProfile) shakers.get(0);
                this.activity.userInfoLayout.setVisibility(View.VISIBLE);
                this.activity.userInfoLayout.setOnClickListener(new ShakerProfileClickListener(this, shaker));
                ImageCache.getInstance(this.activity).loadIntoView(this.activity.myPhoto, UserProfile.buildImageUrl(shaker.getUsername()), 5);
                this.activity.userNameView.setText(shaker.getName());
                this.activity.userIdView.setText(shaker.getRegionName());
                MsApplication.getInstance().getHelper().saveGroupVisit(shaker.getUsername(), shaker.getName(), false, shaker.toString());
            } else if (cmd == 4) {
                this.activity.showToast("没有摇到，再摇一次吧！");
            }
        }
    }
}

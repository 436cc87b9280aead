/*
 * Click handler for the shake result panel that hides the panel and opens TaProfileActivity for
 * the shaken user, passing the username as "user" and the display name as "name".
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;

import com.meta.chat.model.UserProfile;

class ShakerProfileClickListener implements View.OnClickListener {
    private final UserProfile shaker;
    final GetShakerResponseListener listener;

    ShakerProfileClickListener(GetShakerResponseListener listener, UserProfile shaker) {
        this.listener = listener;
        this.shaker = shaker;
    }

    @Override
    public void onClick(View v) {
        this.listener.activity.userInfoLayout.setVisibility(View.GONE);
        // The activity is reached through GetShakerResponseListener, which created this handler
        // together with the chosen profile.
        Intent intent = new Intent(this.listener.activity, TaProfileActivity.class);
        intent.putExtra("user", this.shaker.getUsername());
        intent.putExtra("name", this.shaker.getName());
        this.listener.activity.startActivity(intent);
    }
}

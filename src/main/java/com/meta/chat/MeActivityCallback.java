/*
 * Avatar-pick callback for MeActivity: once a path is chosen, it drops the memory-cached avatar
 * entry keyed with the px=45 prefix, reloads the avatar and broadcasts account_changed. launch
 * starts the picker activity for a result.
 */
package com.meta.chat;

import android.content.Intent;

import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.ResultCallback;

class MeActivityCallback implements ResultCallback {
	
	final MeActivity owner;
	
	MeActivityCallback(MeActivity instance) {
		owner = instance;
	}

    public void onPathSelected(String path) {
    	ImageCache.getInstance(owner).removeMemory("px=45&" + UserProfile.buildImageUrl(owner.session.getUsername()));
    	owner.loadAvatar();
    	owner.sendBroadcast(new Intent("com.meta.chat.action.account_changed"));
    }
    
    @Override
    public void launch(Intent intent, int requestCode) {
    	owner.startActivityForResult(intent, requestCode);
    }
}

package com.meta.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;

/**
 * OK on the "upload an avatar first" notice of a launch: opens MyProfileActivity, or the Me tab of
 * MainActivity for app ids "4" and "6".
 */
class MeetLaunchDoneHandler implements Handler.Callback {
	
	final MeetLaunchActivity owner;
	
	MeetLaunchDoneHandler(MeetLaunchActivity instance) {
		owner = instance;
	}

	@Override
	public boolean handleMessage(Message msg) {
        Intent intent = new Intent();
        intent.setClass(owner, MsApplication.getInstance().
        		loadClass("MyProfileActivity"));
        
        if(AppUrls.APP_ID.equals("4") || AppUrls.APP_ID.equals("6")) {
        	intent.setClass(owner, MsApplication.getInstance().
            		loadClass("MainActivity"));
            intent.putExtra("tag", "Me");
        }
        
        owner.startActivity(intent);
        return false;
	}
}

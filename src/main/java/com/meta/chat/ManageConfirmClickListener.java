/*
 * Confirm button on the server-choice screen: once either server option is selected, it applies
 * ManageActivity's chosen host URL and name to AppUrls, stores them in the session, and restarts
 * the app through SplashActivity.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;

import java.util.Date;

class ManageConfirmClickListener implements View.OnClickListener {
	final ManageActivity owner;
	
	ManageConfirmClickListener(ManageActivity instance) {
		owner = instance;
	}
	
	@Override
	public void onClick(View v) {
        if(!owner.findViewById(ViewIds.tv_meet_time_1).isSelected()
                && !owner.findViewById(ViewIds.tv_meet_time_2).isSelected()) {
        	// Neither option is selected, so only a toast asks the user to pick a server.
        	Toast.makeText(owner, "请选择服务器", Toast.LENGTH_SHORT).show();
        } else {
        	AppUrls.setBaseUrl(owner.hostUrl);
            AppUrls.host = owner.hostName;
            
            owner.session.putString("url_host", owner.hostUrl);
            owner.session.putString("ice_host", owner.hostName);
            
            // With the first pay option selected, stored credentials are cleared and extraHost
            // becomes the current time in ManageActivity's dateFormat.
            if(owner.findViewById(ViewIds.tv_meet_pay_1).isSelected()) {
            	owner.session.clearCredentials();
            	AppUrls.extraHost = ManageActivity.dateFormat.format( new Date() );
            }
            
            Intent intent = new Intent(owner, SplashActivity.class);
            owner.startActivity(intent);
        }
	}
};

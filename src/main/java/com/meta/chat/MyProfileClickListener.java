/*
 * Opens the pay screen from MyProfileActivity, using whichever activity class MsApplication's
 * getPayPackageClass returns.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;

import com.meta.chat.app.MsApplication;

class MyProfileClickListener implements View.OnClickListener {
	
	final MyProfileActivity owner;
	
	MyProfileClickListener(MyProfileActivity instance) {
		owner = instance;
	}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, MsApplication.getInstance()
                .getPayPackageClass());
        owner.startActivity(intent);
    }
}

/*
 * Result callback for MyProfileActivity: after a path is chosen it sets result code 1 carrying the
 * activity's newName. launch starts the picker activity for a result.
 */
package com.meta.chat;

import android.content.Intent;

import com.meta.chat.view.ResultCallback;

class MyProfileCallback implements ResultCallback {
	
	final MyProfileActivity owner;
	
	MyProfileCallback(MyProfileActivity instance) {
		owner = instance;
	}
	
	@Override
    public void onPathSelected(String path) {
        Intent intent = new Intent();
        intent.putExtra("name", owner.newName);
        // The activity isn't finished here, so the result only reaches the caller when the
        // activity closes.
        owner.setResult(1, intent);
    }
	
	@Override
    public void launch(Intent intent, int requestCode) {
    	owner.startActivityForResult(intent, requestCode);
    }
};

/*
 * Name-edit dialog for MyProfileActivity: on confirm it keeps the input as newName, sends a
 * setUserinfo request whose reply goes to the activity, and shows the new name at once.
 */
package com.meta.chat;

import android.content.Context;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.view.ProfileNameDialog;

class MyProfileNameDialog extends ProfileNameDialog {
	
	final MyProfileActivity owner;

    MyProfileNameDialog(MyProfileActivity instance, Context context,
            String profileName) {
        super(context, profileName);
        owner = instance;
    }

    @Override
    public void onConfirm(String input) {

        owner.newName = input;

        ResultHandler agent = new ResultHandler(owner, owner, "setUserinfo");
        agent.putExtra("name", input);
        BridgeHandler.getInstance().dispatch(agent);
        // The label changes before any reply arrives, so it shows the new name even if the request
        // later fails.
        owner.nameText.setText(input);
    }
}

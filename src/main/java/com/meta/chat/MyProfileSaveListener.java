/*
 * Save button of MyProfileEditActivity: gathers the birthday as yyyy-MM-dd, the region and native
 * area ids, every pending choice field, the profile text and the contact into one saveProfile
 * call, then shows the loading dialog.
 */
package com.meta.chat;

import android.view.View;

import com.meta.chat.util.DisplayUtil;

class MyProfileSaveListener implements View.OnClickListener {
	
	final MyProfileEditActivity owner;
	
	MyProfileSaveListener(MyProfileEditActivity instance) {
		owner = instance;
	}
	
    @Override
    public void onClick(View v)
	{
        // An empty profile box is saved as a fixed placeholder text instead.
        String profile = owner.profileEdit.getText().toString().equals("") ?
        		"这人很懒，什么都没写" : owner.profileEdit.getText().toString();
        
        owner.saveProfile(
                DisplayUtil.formatDate(owner.birthday.getTime(), "yyyy-MM-dd"), 
                owner.pendingHeight, 
                owner.regionArea.getId(), 
                owner.nativeArea.getId(), 
                owner.pendingMarriage, 
                owner.pendingTrade,
                owner.pendingEdu,
                owner.pendingIncome,
                owner.pendingHouse, 
                owner.pendingCar, 
                owner.pendingBlood, 
                owner.pendingPart, 
                owner.pendingLive, 
                owner.pendingTrait, 
                owner.pendingHobby, 
                profile, 
                owner.contactEdit.getText().toString());
        
        owner.showLoadingDialog();
    }
};

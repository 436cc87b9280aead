/*
 * Shows a member's profile, parsed from the serialized "user" extra, in a ProfileView titled with
 * that member's name.
 */
package com.meta.chat;

import android.annotation.SuppressLint;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.ProfileView;

/**
 * 其他信息
 * 
 */
@SuppressLint("SimpleDateFormat")
public class TaProfileMoreActivity extends MasterActivity {
	String titleText = "";
	String subtitleText = "";
	UserProfile userInfo;
	UserAccount prefStore;
	ProfileView profileView;

	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_profile_ta_more);
		profileView = (ProfileView) findViewById(ViewIds.profileView);
		prefStore = new UserAccount(this);
		// All loading happens in initViews, since initData is empty; permissions are set on the
		// view before the user is passed to it.
		String data = getIntent().getStringExtra("user");
		userInfo = new UserProfile(data);
		setTitleText(userInfo.getName());
		profileView.setPermissions(false, true, false);
		profileView.setUser(userInfo);
	}

	@Override
	protected void initListeners() {
	}
}

/*
 * Avatar click handler for a meet row. It opens the organiser's profile screen with their name and
 * username, unless the organiser is the signed-in user.
 */
package com.meta.chat.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.meta.chat.TaProfileActivity;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.UserGroup;

class MeetProfileClickListener implements OnClickListener {
	final MeetAdapter adapter;
	private final UserGroup meet;

	MeetProfileClickListener(MeetAdapter adapter, UserGroup meet) {
		this.adapter = adapter;
		this.meet = meet;
	}

	@Override
	public void onClick(View v) {// 头像点击

		UserAccount session = new UserAccount(adapter.context);

		String user = meet.getUser().getString("username");
		// A fresh UserAccount is read on each click, and its username is compared with the
		// organiser's, so tapping the avatar on your own meet does nothing.
		if (!session.getUsername().equals(user)) {
			Intent profileIntent = new Intent(adapter.context,
					TaProfileActivity.class);
			profileIntent.putExtra("name", meet.getUser()
					.getString("name"));
			profileIntent.putExtra("user", user);
			adapter.context.startActivity(profileIntent);
		}
	}
}

/*
 * Click listener that launches the payment screen class supplied by the MsApplication singleton,
 * using the context held by the MeetAdapter passed in.
 */
package com.meta.chat.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.meta.chat.app.MsApplication;

class AvatarUploadClickListener implements OnClickListener {
	final MeetAdapter adapter;

	AvatarUploadClickListener(MeetAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		 Intent intent=new Intent(adapter.context, MsApplication.getInstance().getPayPageClass());
		 
		 adapter.context.startActivity(intent);
	}
}

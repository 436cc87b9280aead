/*
 * Click handler that starts the payment Activity whose class the application singleton supplies,
 * using HallActivity as the launching context.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;

import com.meta.chat.app.MsApplication;

class HallClickListener implements View.OnClickListener {

	final HallActivity activity;

	HallClickListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MsApplication.getInstance().getPayActivityClass());
		activity.startActivity(intent);
	}
}

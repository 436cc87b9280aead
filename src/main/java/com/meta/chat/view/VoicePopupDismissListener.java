/*
 * On dismissal of a popup, stops SendExtraView's micPopup recording, which reports the result
 * unless it was cancelled. It also clears the text_mic button's background.
 */
package com.meta.chat.view;

import android.widget.PopupWindow;

import com.base.app.R;
import com.base.app.ViewIds;

class VoicePopupDismissListener implements PopupWindow.OnDismissListener {

	final SendExtraView sendExtraView;

	VoicePopupDismissListener(SendExtraView sendExtraView) {
		this.sendExtraView = sendExtraView;
	}

	@Override
	public void onDismiss() {
		this.sendExtraView.micPopup.stopRecord();
		this.sendExtraView.findViewById(ViewIds.text_mic).setBackgroundResource(R.drawable.blank);
	}
}

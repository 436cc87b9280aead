/*
 * Reads the tapped emoji's id from the view tag that FacePagerAdapter.bindPage sets and sends it
 * to FaceView's input listener. Outside tab 0 it first records the id in history and rebinds page
 * 0.
 */
package com.meta.chat.view;

import android.view.View;
import android.view.View.OnClickListener;

class FaceClickListener implements OnClickListener {
	final FaceView faceView;

	FaceClickListener(FaceView faceView) {
		this.faceView = faceView;
	}

	@Override
	public void onClick(View v) {
		int emojiId = (Integer) v.getTag();
		if (faceView.inputListener == null)
			return;
		if (faceView.currentTab != 0) {
			faceView.setHistoryFaces(emojiId);
			faceView.currentAdapter.setFaces(faceView.getEmojiRecoreds());
			// setFaces does not redraw pages that are already cached, so page 0 is rebound
			// explicitly.
			faceView.currentAdapter.bindPage(0);
			faceView.currentAdapter.notifyDataSetChanged();
		}
		faceView.inputListener.insertFace(emojiId);
	}
}

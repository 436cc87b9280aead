/*
 * Finishes a voice download started by ChatAdapter.playVoice. When bytes arrive it points the
 * shared voicePlayer at the cached file, starts the current row animation and refreshes the list.
 * In every case it clears the row's pending flag and hides its loading text.
 */
package com.meta.chat.adapter;

import android.view.View;
import android.widget.TextView;

import com.meta.chat.cache.ByteCache;
import com.meta.chat.cache.ByteCallback;
import com.meta.chat.cache.FileStore;
import com.meta.chat.util.Logger;
import com.meta.chat.model.UserProfile;

class VoiceDownloadCallback implements ByteCallback {

	final ChatAdapter adapter;
	private final ChatItemHolder holder;
	private final TextView durationText;
	private final String voiceKey;

	VoiceDownloadCallback(ChatAdapter adapter, String key,
			ChatItemHolder holder, TextView time) {
		this.adapter = adapter;
		voiceKey = key;
		this.holder = holder;
		durationText = time;
	}

	@Override
	public void onLoaded(byte[] value, String url) {
		if (value != null) {
			Logger.logInfo("getVoiceUrl", UserProfile.buildTypeUrl(voiceKey));
			// The file name is ByteCache.toFileName of the same URL that was fetched, under
			// FileStore's path.
			String kv = ByteCache.toFileName(UserProfile
					.buildTypeUrl(voiceKey));
			adapter.voicePlayer.prepare(0, FileStore.getInstance(adapter.context)
					.getPath() + "/" + kv);
			adapter.currentAnimation.start();
			// Rebinding makes other rows rewind any animation whose key does not match
			// currentVoiceKey.
			adapter.notifyDataSetChanged();

		}
		// This also runs when the load fails, so a null result lets the row be tapped again.
		holder.selected = false;
		durationText.setVisibility(View.GONE);
	}

	@Override
	public void onProgress(int downloadSize) {

	}
}

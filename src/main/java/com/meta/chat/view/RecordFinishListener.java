/*
 * Handles a finished voice recording from VoiceRecordPopup. A recording over one second whose file
 * exists is opened and handed to SendExtraView.uploadFile as audio. A missing file or a shorter
 * recording only shows a toast.
 */
package com.meta.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.meta.chat.model.MessageType;
import com.meta.chat.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

class RecordFinishListener implements RecordEndListener {
	final SendExtraView sendExtraView;
	private final Context context;

	RecordFinishListener(SendExtraView sendExtraView, Context context) {
		this.sendExtraView = sendExtraView;
		this.context = context;
	}

	@Override
	@SuppressLint("ShowToast") public void onRecordEnd(String path, long time) {
		// time is in milliseconds, so a recording of exactly 1000 ms still counts as too short.
		if (time > 1000) {
			File f = new File(path);
			if (f == null || !f.exists()) {
				Toast.makeText(this.context, "录音失败，请检查您的设备功能是否正常！", Toast.LENGTH_LONG).show();
				return;
			}
			// The path is stored before the stream is opened.
			this.sendExtraView.picturePath = path;
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// If the stream could not be opened, nothing is uploaded and only the debug log runs.
			if (fis != null) {
				this.sendExtraView.messageType = MessageType.Audio;
				this.sendExtraView.uploadFile(22, fis);
			}
			Logger.debug("onRecordEnd path=", path);
		} else {
			Toast.makeText(this.context, "时间太短！", 2000).show();
		}
	}

}

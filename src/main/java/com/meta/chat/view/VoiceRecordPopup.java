/*
 * Popup that records microphone audio to a new AMR file under FileStore's path, while showing
 * elapsed time and amplitude. startRecord begins recording and starts RecordTimerHandler's
 * updates. stopRecord stops and releases the recorder, measures the duration, and reports the path
 * and duration to the RecordEndListener unless the popup was cancelled. cancel sets the cancelled
 * flag before dismissing and dismiss clears it, so stopRecord skips the report only when it runs
 * after a cancel.
 */
package com.meta.chat.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.ViewIds;
import com.meta.chat.cache.FileStore;
import com.meta.chat.util.Logger;

import java.io.File;
import java.io.IOException;

public class VoiceRecordPopup extends AnchorPopupWindow {

	MediaRecorder recorder;
	TextView timeText;
	AmplitudeView amplitudeView;
	long startTime = 0;
	private String filePath;
	private boolean recordError;
	private Context context;
	private RecordEndListener listener;
	private boolean cancelled = false;
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the popup, so timer
	 * updates run on that thread.
	 */
	Handler timerHandler = new RecordTimerHandler(this);

	public VoiceRecordPopup(Context context, View contentView, int width, int height) {
		super(contentView, width, height);
		this.context = context;

		timeText = (TextView) contentView.findViewById(ViewIds.time);
		amplitudeView = new AmplitudeView(this.context);

		LinearLayout layout = (LinearLayout) contentView.findViewById(ViewIds.amp_layout);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(amplitudeView, lp);
	}

	public void setListener(RecordEndListener listener) {
		this.listener = listener;
	}

	/**
	 * Pads to two digits: 5 gives 05, and 12 stays 12.
	 */
	public String formatTime(long time) {
		return time < 10 ? "0" + time : "" + time;
	}

	public boolean startRecord() {
		// each recording starts without an earlier one's error
		recordError = false;
		String path = FileStore.getInstance(this.context).getPath() + "/";
		File dir = new File(path);
		if(!dir.exists()) {
			dir.mkdirs();
		}
		// Named by the current time in milliseconds, so each recording gets its own file.
		filePath = path + System.currentTimeMillis() + ".amr";
		File file = new File(filePath);
		try {
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(file.getAbsolutePath());
		try {
			recorder.prepare();
			Vibrator vib = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
			vib.vibrate(50);
			recorder.start();
		} catch (Exception e) {
			recordError = true;
			Logger.error("startRecord error", e.toString());
			dismiss();
			Toast.makeText(context, "录音时遇到错误", Toast.LENGTH_SHORT).show();
		}
		startTime = System.currentTimeMillis();
		timerHandler.sendEmptyMessage(1);
		return recordError;
	}

	public void stopRecord() {
		// Skipped after a start error, or when the recorder is already null; the timer messages
		// are removed in every case.
		if (!recordError && recorder != null) {
			recorder.setOnErrorListener(null);
			recorder.setPreviewDisplay(null);
			try {
				recorder.stop();
			} catch (IllegalStateException e) {
				Log.e("stopRecord", "stopRecord", e);
			} catch (RuntimeException e) {
				Log.e("stopRecord", "stopRecord", e);
			} catch (Exception e) {
				Log.e("stopRecord", "stopRecord", e);
			} finally {
				// released even when stop throws, as for a very short recording
				recorder.release();
			}
			recorder = null;
			// startTime now holds the recorded duration
			startTime = System.currentTimeMillis() - startTime;
			if (listener != null && !cancelled) {
				listener.onRecordEnd(filePath, startTime);
			}
		}
		// Stops RecordTimerHandler's self-repeating updates.
		timerHandler.removeMessages(1);
	}
	
	/**
	 * Goes straight to the parent's dismiss, so the override below does not reset the flag.
	 */
	public void cancel() {
		this.cancelled  = true;
		super.dismiss();
	}

	@Override
	public void dismiss() {
		// A normal dismiss clears any earlier cancel, so the recording is reported.
		cancelled  = false;
		super.dismiss();
	}

}

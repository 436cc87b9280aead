package com.meta.chat.view;

/**
 * Receives the recorded file path and its length in milliseconds.
 */
public interface RecordEndListener {

	void onRecordEnd(String path, long time);

}

package com.meta.chat.bridge;

/**
 * Receives the reply of a request on the main thread: its result code, its data and the request's
 * tag.
 */
public interface MessageListener {

	void onMessage(int code, Object data, String tag);
}

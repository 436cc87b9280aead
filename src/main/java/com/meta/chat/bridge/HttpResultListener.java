package com.meta.chat.bridge;

/**
 * Gets the data of a successful reply (code 1) on the request's thread, before the screen does.
 */
public interface HttpResultListener {

	void onResult(String data);
}

package com.meta.chat.cache;

/**
 * Callback for various byte related objects.
 */
public interface ByteCallback {
	/**
	 * Advertise progress.
	 * @param i Percent download.
	 */
	void onProgress(int i);

	/**
	 * Provide data that has been downloaded.
	 * @param bytes Data that has been downloaded.
	 * @param url Location the data resided at.
	 */
	void onLoaded(byte[] bytes, String url);
}

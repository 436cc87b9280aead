/*
 * Callback interface that hands a single boolean result back to its caller.
 */
package com.meta.chat.app;

public interface BooleanCallback {

	void onResult(boolean result);
}

/*
 * Same shape as OnSendActionListener: a message type plus an untyped result object.
 */
package com.meta.chat.view;

import com.meta.chat.model.MessageType;

public interface OnSendResultListener {

	void onResult(MessageType type, Object obj);

}

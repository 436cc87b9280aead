/*
 * Callback that receives a message type with an untyped result object to cast.
 */
package com.meta.chat.view;

import com.meta.chat.model.MessageType;

public interface OnSendActionListener {

	public abstract void onResult(MessageType type, Object obj);

}

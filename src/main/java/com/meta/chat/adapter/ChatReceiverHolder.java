/*
 * Caches the four views of a received-message row for ChatMessageAdapter's getView.
 */
package com.meta.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ChatReceiverHolder {
	TextView nameText;
	TextView timeText;
	TextView warningText;
	ImageView avatar;
}

/*
 * Holds the avatar and four text views of one MessageTaAdapter row.
 */
package com.meta.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MessageTaHolder {
    ImageView photo;
    TextView lastMsgView;
    TextView lastTimeView;
    TextView taNameView;
    TextView unreadView;
}

/*
 * Holds the avatar and two marker views of one visit cell.
 */
package com.meta.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MessageVisitHolder {
    ImageView photo;
    TextView unreadView;
    TextView topView;
}

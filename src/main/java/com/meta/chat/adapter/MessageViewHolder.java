/*
 * Holds references to a message row's container, photo, several text views and a goods GridView,
 * so each can be reached without a repeated lookup.
 */
package com.meta.chat.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class MessageViewHolder {
    View container;
    ImageView photo;
    TextView titleView;
    TextView descView;
    TextView subtitleView;
    TextView tagView;
    TextView timeView;
    TextView statusView;
    TextView countView;

    GridView goodsGrid;
}

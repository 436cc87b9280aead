/*
 * Holds a gift grid cell's title and image views plus the GiftGridAdapter that created it.
 */
package com.meta.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ListItemHolder {
	public ListItemHolder(GiftGridAdapter giftGridAdapter) {
		owner = giftGridAdapter;
	}

	TextView titleView;
	ImageView imageView;
	final GiftGridAdapter owner;
}

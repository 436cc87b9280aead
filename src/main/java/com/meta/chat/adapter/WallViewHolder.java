/*
 * Caches one grid cell's views; name is filled only when APP_ID is "6".
 */
package com.meta.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class WallViewHolder {
	ImageView photo;
	TextView age;
	TextView name;
	TextView height;
	TextView vipIcon;
}

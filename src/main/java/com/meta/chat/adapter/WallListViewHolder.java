/*
 * Caches one list row's views so WallListAdapter can rebind recycled rows.
 */
package com.meta.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class WallListViewHolder {
	ImageView photo;
	TextView taName;
	TextView age;
	TextView vipIcon;
	TextView profile;
}

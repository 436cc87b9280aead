/*
 * Caches the title, description and icon views of one content grid cell.
 */
package com.meta.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ContentItemHolder {
	TextView title;
	TextView description;
	ImageView icon;
}

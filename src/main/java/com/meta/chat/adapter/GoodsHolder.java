/*
 * Caches a goods row's child views; GoodsAdapter stores it in the row tag.
 */
package com.meta.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsHolder {
	ImageView pic;
	TextView title;
	TextView price;
	TextView desc;
}

package com.meta.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the name and image views of a package row.
 */
public class GoodsPackageHolder {

	TextView nameView;

	ImageView imageView;
}

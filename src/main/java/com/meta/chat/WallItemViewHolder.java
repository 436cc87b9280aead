/*
 * Holds the views of one wall list row, so a recycled row skips the findViewById lookups.
 */
package com.meta.chat;

import android.widget.ImageView;
import android.widget.TextView;

public class WallItemViewHolder {
    TextView age;
    ImageView photo;
    TextView profile;
    TextView taName;
    TextView vipIcon;
}

/*
 * Keeps the cover, title and quantity views of one purchase row.
 */
package com.meta.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/*default*/ class UserGoodsHolder {
    ImageView pic;
    TextView titleView;
    TextView qtyView;
}

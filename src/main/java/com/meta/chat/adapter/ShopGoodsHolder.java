/*
 * Keeps the picture, name, description, price and package grid views of one shop row.
 */
package com.meta.chat.adapter;

import android.widget.GridView;
import android.widget.TextView;

/*default*/ class ShopGoodsHolder {
    TextView picView;
    TextView nameView;
    TextView descView;
    TextView priceView;

    GridView packageGrid;
}

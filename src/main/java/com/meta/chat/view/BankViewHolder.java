/*
 * Holds a cell's logo image view together with the adapter that created it.
 */
package com.meta.chat.view;

import android.widget.ImageView;

class BankViewHolder {
    ImageView logo;
    final BankListAdapter adapter;

    BankViewHolder(BankListAdapter adapter) {
        this.adapter = adapter;
    }
}

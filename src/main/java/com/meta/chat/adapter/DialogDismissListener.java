/*
 * Closes its AlertDialog when the view it listens to is clicked; ShopGoodsAdapter attaches one to
 * the close icon of each goods dialog it shows.
 */
package com.meta.chat.adapter;

import android.app.AlertDialog;
import android.view.View;

/*default*/ class DialogDismissListener implements View.OnClickListener {
    final ShopGoodsAdapter owner;
    private final AlertDialog dialog;

    /*default*/ DialogDismissListener(ShopGoodsAdapter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

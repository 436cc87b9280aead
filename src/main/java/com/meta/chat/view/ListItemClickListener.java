/*
 * Reports the tapped row's index and item to the dialog's listener if one is set, then closes the
 * dialog in every case.
 */
package com.meta.chat.view;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceListDialog dialog;

    ListItemClickListener(ChoiceListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {

        if (dialog.listener != null) {
            dialog.listener.onItemSelect(position, dialog.items[position]);
        }

        dialog.dismiss();
    }
}

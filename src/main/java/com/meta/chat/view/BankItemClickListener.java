/*
 * Records the tapped grid position on BankSelectView and passes the tap on to the view's
 * registered click listener.
 */
package com.meta.chat.view;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final BankSelectView parent;

    BankItemClickListener(BankSelectView parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, the tap is ignored entirely, so selectedBank also stays unchanged.
        if (this.parent.bankClickListener == null) {
            return;
        }

        // The position goes into the grid's tag before the callback, so the listener can read it
        // from the view it receives.
        this.parent.bankGrid.setTag(position);
        this.parent.selectedBank = position;
        this.parent.bankClickListener.onClick(this.parent.bankGrid);
    }
}

/*
 * Menu selection handler on a profile page. Item 0 opens ReportActivity with the shown userId
 * under "user", item 1 calls toggleBlacklist, and other positions do nothing.
 */
package com.meta.chat;

import android.content.Intent;

import com.meta.chat.view.OnItemSelectListener;

class TaProfileMenuListener implements OnItemSelectListener {
    final TaProfileActivity activity;

    TaProfileMenuListener(TaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(int position, Object item) {
        // The intent is built before the switch but is only used for item 0.
        Intent intent = new Intent();
        switch (position) {
            case 0:
                intent.setClass(this.activity, ReportActivity.class);
                intent.putExtra("user", this.activity.userId);
                this.activity.startActivity(intent);
                return;
            case 1:
                this.activity.toggleBlacklist();
                return;
            default:
                return;
        }
    }
}

/*
 * Gift dialog for a profile page that reacts to the gift outcome. Result 1 reloads the user info
 * with code 5 and, for app IDs 2, 3, 4 and 6, updates the stored entry for this username. Result 3
 * opens the pay activity, and other results do nothing.
 */
package com.meta.chat;

import android.content.Context;
import android.content.Intent;

import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.model.Goods;

class TaProfileCallback extends GoodsDialog {
    final TaProfileActivity activity;

    TaProfileCallback(TaProfileActivity activity, Context context, String username, String nickName) {
        super(context, username, nickName);
        this.activity = activity;
    }

    @Override
    public void onGiftResult(int result, Goods goods) {
        if (result == 1) {
            this.activity.requestUserInfo(5);
            // Example: with APP_ID "5" the reload still happens, but updateTa is skipped.
            if (AppUrls.APP_ID.equals("2") || AppUrls.APP_ID.equals("3") || AppUrls.APP_ID.equals("4") || AppUrls.APP_ID.equals("6")) {
                MsApplication.getInstance().getHelper().updateTa(this.username);
            }
        } else if (result == 3) {
            this.activity.startActivity(new Intent(this.context, MsApplication.getInstance().getPayActivityClass()));
        }
    }
}

/*
 * Praise dialog for a profile page. When an impression is chosen, it stores the index on the
 * activity and dispatches a "setTag" bridge request carrying the username, nickname and index.
 */
package com.meta.chat;

import android.content.Context;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.view.PraiseDialog;

class TaProfileTagSelector extends PraiseDialog {
    final TaProfileActivity activity;

    TaProfileTagSelector(TaProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onPraiseSelected(int impressionIndex) {
        // The index is kept on the activity as well as being sent in the request.
        this.activity.impressionIndex = impressionIndex;
        ResultHandler handler = new ResultHandler(this.activity, this.activity, "setTag");
        handler.putExtra("username", this.activity.userId);
        handler.putExtra("name", this.activity.nickName);
        handler.putExtra("tag", Integer.valueOf(impressionIndex));
        BridgeHandler.getInstance().dispatch(handler);
    }
}

/*
 * Launches the intent fixed at construction from the adapter's context on every click, so each
 * click on the view opens the same target.
 */
package com.meta.chat.adapter;

import android.content.Intent;
import android.view.View;

class IntentLaunchListener implements View.OnClickListener {
    final ChatAdapter adapter;
    private final Intent intent;

    IntentLaunchListener(ChatAdapter adapter, Intent intent){
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(intent);
    }
}

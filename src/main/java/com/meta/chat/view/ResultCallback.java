/*
 * Two hooks: one receives a chosen file path, and the other starts an intent for a result with a
 * request code.
 */
package com.meta.chat.view;

import android.content.Intent;

public interface ResultCallback{
    void onPathSelected(String path);

    void launch(Intent intent, int requestCode);
}

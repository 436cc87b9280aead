package com.meta.chat.adapter;

import android.widget.ImageView;

/**
 * Avatar view reference linked to its PhotoAdapter.
 */
public class AvatarHolder {
    ImageView avatar;
    final PhotoAdapter adapter;

    public AvatarHolder(PhotoAdapter adapter) {
        this.adapter = adapter;
    }
}

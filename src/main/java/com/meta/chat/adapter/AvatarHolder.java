package com.meta.chat.adapter;

import android.widget.ImageView;

/**
 * Avatar view reference linked to its ImageGridAdapter.
 */
public class AvatarHolder {
    ImageView avatar;
    final ImageGridAdapter adapter;

    public AvatarHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}

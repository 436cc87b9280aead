/*
 * Bitmap-loading callback for one wall list row that sets the loaded image on the row's ImageView
 * only if the view still carries the requested URL as its tag.
 */
package com.meta.chat;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meta.chat.cache.BitmapCallback;

class WallItemImageCallback implements BitmapCallback {
    final WallListAdapter adapter;
    private final ImageView imageView;

    WallItemImageCallback(WallListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onProgress(int index) {
    }

    @Override
    public void onLoaded(Bitmap bitmap, String url) {
        // the view may have been recycled for another row meanwhile
        if (bitmap != null && this.imageView.getTag().toString().equals(url)) {
            this.imageView.setImageBitmap(bitmap);
        }
    }
}

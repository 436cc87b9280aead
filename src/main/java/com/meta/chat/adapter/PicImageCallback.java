/*
 * Sets a loaded bitmap into an ImageView only if the view's tag still matches the URL the bitmap
 * was loaded for. A null bitmap leaves the view untouched, and progress reports are ignored.
 */
package com.meta.chat.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meta.chat.cache.BitmapCallback;

/*default*/ class PicImageCallback implements BitmapCallback {
    final ShopGoodsAdapter owner;
    private final ImageView imageView;

    /*default*/ PicImageCallback(ShopGoodsAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onLoaded(Bitmap bitmap, String url) {
        if (bitmap == null) {
            return;
        }
        if (imageView.getTag().toString().equals(url)) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onProgress(int bytesRead) {

    }
}

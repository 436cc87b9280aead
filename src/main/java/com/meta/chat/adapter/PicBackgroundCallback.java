/*
 * Puts a loaded bitmap as the background of a TextView, but only while the view's tag still equals
 * the loaded URL, so a recycled view ignores a download meant for an earlier item. Null bitmaps
 * and progress reports are ignored.
 */
package com.meta.chat.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.meta.chat.cache.BitmapCallback;

/*default*/ class PicBackgroundCallback implements BitmapCallback {
    final ShopGoodsAdapter owner;
    private final TextView textView;

    /*default*/ PicBackgroundCallback(ShopGoodsAdapter owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onLoaded(Bitmap bitmap, String url) {
        if (bitmap == null) {
            return;
        }
        if (textView.getTag().toString().equals(url)) {
            textView.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }

    @Override
    public void onProgress(int bytesRead) {

    }
}

/*
 * Links an async bitmap load to ViewPagerActivity. Progress updates drive the circular progress
 * view. Once the bitmap arrives, the activity's fitBitmapToView places it in the image view and
 * the progress view is hidden. The url that comes with the bitmap is not used.
 */
package com.meta.chat;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.meta.chat.cache.BitmapCallback;
import com.meta.chat.view.CircleBorderView;

class ImageLoadCallback implements BitmapCallback {
    final ViewPagerActivity activity;

    private final ImageView imageView;
    private final CircleBorderView progressView;

    ImageLoadCallback(ViewPagerActivity activity, ImageView imageView,
                      CircleBorderView progressView) {
        this.activity = activity;
        this.imageView = imageView;
        this.progressView = progressView;
    }

    @Override
    public void onLoaded(Bitmap bitmap, String url) {
        activity.fitBitmapToView(imageView, bitmap);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int progress) {
        progressView.setMainProgress(progress);
    }
}

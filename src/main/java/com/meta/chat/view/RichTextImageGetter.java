/*
 * Supplies drawables for images in HTML rich text. A source starting with http is loaded through
 * ImageCache at 100x100 and drawn at 80x80. Any other source is looked up as a drawable resource
 * of that name and drawn at its intrinsic size.
 */
package com.meta.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.meta.chat.cache.ImageCache;
import com.meta.chat.util.Logger;

class RichTextImageGetter implements Html.ImageGetter {
	private Context context;

	public RichTextImageGetter(Context context) {
		this.context = context;
	}

	@Override
	public Drawable getDrawable(String imageSrc) {
		Drawable drawable = null;
		try {
			Logger.debug("RichText.class", "FaceGetter.getDrawable() source= " + imageSrc);
			if (imageSrc.startsWith("http")) {
				Bitmap bitmap = ImageCache.getInstance(this.context).loadBitmap(imageSrc, 100, 100, 0, new ImageLoadCallback(this));
				drawable = new BitmapDrawable(bitmap);
				if (drawable != null) {
					drawable.setBounds(0, 0, 80, 80);
				} else {
					drawable = new BitmapDrawable();
				}
			} else {
				int id = this.context.getResources().getIdentifier(imageSrc, "drawable", this.context.getPackageName());
				drawable = this.context.getResources().getDrawable(id);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			}
		} catch (Resources.NotFoundException e) {
			drawable = new BitmapDrawable();
		}
		return drawable;
	}
}

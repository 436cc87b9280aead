/*
 * Grid adapter that renders a list of photo keys as image cells. Three reserved keys map to
 * built-in drawables: default head, add image and obtain photo. Any other key becomes a URL built
 * together with the first list entry. That URL is loaded through ImageCache only when the parent
 * is a ModifyGridView that is not measuring.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.ModifyGridView;

import java.util.List;

/**
 * render a list of image via ImageCache; used to show image in person's photo;
 * 
 * 
 */
public class ImageGridAdapter extends BaseAdapter {
	/** context */
	Context context;
	/** image list */
	private List items;
	/** layout inflater */
	LayoutInflater inflater;
	/**
	 * Passed as the last ImageCache argument: 3 by default, or 0 for APP_ID 6 or 9.
	 */
	int columns = 3;

	public ImageGridAdapter(Context context, List images) {
		this.inflater = LayoutInflater.from(context);
		this.items = images;
		this.context = context;
		if (AppUrls.APP_ID.equals("6") || AppUrls.APP_ID.equals("9")) {
			columns = 0;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each item is a String key: either one of the reserved markers checked below or a photo
		// key.
		String photoKey = (String) items.get(position);
		View resultView = null;
		AvatarHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(LayoutRes.item_alum, null);
			holder = new AvatarHolder(this);
			holder.avatar = (ImageView) convertView
					.findViewById(ViewIds.iv_alum);
			convertView.setTag(holder);
		} else {
			holder = (AvatarHolder) convertView.getTag();
		}
		if (photoKey.equals("nopic")) {
			holder.avatar.setImageResource(DrawableResources.head);
		} else if (photoKey.equals("addimg")) {
			holder.avatar.setImageResource(DrawableResources.add_img);
		} else if (photoKey.equals("obtain_photo")) {
			holder.avatar.setImageResource(DrawableResources.btn_obtain_photo);
		} else {
			// The first list entry is the first argument for every cell, so position 0 also
			// supplies the base for every other cell's URL.
			String url = UserProfile.buildImageUrlWithKey((String) items.get(0),
					photoKey);
			// images are only loaded into a grid that is not measuring
			if (parent instanceof ModifyGridView
					&& !((ModifyGridView) parent).isMeasuring()) {
				// Skipping loads during measurement means a measure pass, which may call getView
				// many times, starts no image requests.
				ImageCache.getInstance(context).loadIntoView(holder.avatar, url,
						columns);
			}
		}
		resultView = convertView;
		return resultView;
	}

}

/*
 * Fills grid cells with an Article's subject, description and optional title image, reusing each
 * cell's views through a ContentItemHolder stored in the view's tag. Every entry in the list must
 * be an Article, or the cast in getView throws.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.Article;

import java.util.List;

public class ContentGridAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	private Context context;
	
	public ContentGridAdapter(Context context, List items) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.context = context;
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
	public View getView(int position, View v, ViewGroup p) {
		Article message = (Article) items.get(position);
		ContentItemHolder holder;
		// Views are looked up only when a cell is first inflated; recycled cells get the same
		// holder back from the tag.
		if (v == null) {
			v = inflater.inflate(LayoutRes.item_content, null);
			holder = new ContentItemHolder();
			holder.title = (TextView) v.findViewById(ViewIds.grid_title);
			holder.description = (TextView) v.findViewById(ViewIds.grid_des);
			holder.icon  = (ImageView) v.findViewById(ViewIds.grid_icon);
			
			v.setTag(holder);
		} else {
			holder = (ContentItemHolder) v.getTag();
		}
		holder.title.setText(message.getSubject());
		holder.description.setText(message.getDescription());
		// Clearing the image first stops a recycled cell from showing the previous article's
		// picture while the new one loads or when none is set.
		holder.icon.setImageDrawable(null);
		// An empty or null title image URL hides the icon with GONE so the text takes its space;
		// otherwise the icon is made visible again and the image is requested at size 0.
		if(!TextUtils.isEmpty(message.getTitleImageUrl())) {
			holder.icon.setVisibility(View.VISIBLE);
			ImageCache.getInstance(context).loadIntoView(holder.icon, message.getTitleImageUrl(), 0);
		} else
			holder.icon.setVisibility(View.GONE);
		return v;
	}
	
}

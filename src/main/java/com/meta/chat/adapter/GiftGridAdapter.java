/*
 * Shows each Goods item as a grid cell with its quantity and a picture loaded through ImageCache,
 * reusing cells through a ListItemHolder kept in the view's tag.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.Goods;

import java.util.ArrayList;
import java.util.List;

public class GiftGridAdapter extends BaseAdapter {
	List items = new ArrayList();
	LayoutInflater inflater;
	Context context;
	
	public GiftGridAdapter(Context context, List items) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}
 
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup p) {
		ListItemHolder holder;
		if (v == null) {
			v = inflater.inflate(LayoutRes.item_gift, null);
			holder = new ListItemHolder(this);
			holder.titleView = (TextView) v.findViewById(ViewIds.tv_name);
			holder.imageView = (ImageView) v.findViewById(ViewIds.iv_img);
			// The square image is a sixth of the parent's current width and is sized only when a
			// cell is inflated; a 720 px wide parent gives 120 by 120, and recycled cells keep
			// their first size.
			int w = p.getWidth() / 6;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
			holder.imageView.setLayoutParams(params);
			v.setTag(holder);
		} else {
			holder = (ListItemHolder) v.getTag();
		}
		
		Goods gift = (Goods) items.get(position);
		// Appending "" turns the quantity into a String, so setText shows the number instead of
		// treating the int as a resource id.
		holder.titleView.setText(gift.getQty() + "");
		ImageCache.getInstance(context).loadIntoView(holder.imageView,
				gift.getPicUrl(),0);
		return v;
	}
}

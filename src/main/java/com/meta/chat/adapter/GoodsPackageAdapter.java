/*
 * Adapter for package items held as JsonParams, where each row shows a quantity label and an
 * image. The image URL is made absolute when needed and written into the ImageView tag. It is then
 * fetched at 500x500 through ImageCache. PackageImageCallback sets the bitmap only if that tag
 * still matches, so a recycled row shows only its own image.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.JsonParams;
import com.meta.chat.util.NumberParser;

import java.util.List;

public class GoodsPackageAdapter extends BaseAdapter {

	Context context;
	List items;
	private LayoutInflater inflater;

	public GoodsPackageAdapter(Context context, List items) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		JsonParams item = (JsonParams) items.get(position);

		GoodsPackageHolder holder = null;
		// Inflates a new row and caches its views in a GoodsPackageHolder, or reuses the holder
		// stored in a recycled row's tag.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutRes.item_goods_package, null);
			holder = new GoodsPackageHolder();
			holder.nameView = (TextView) convertView
					.findViewById(ViewIds.tv_name);
			holder.imageView = (ImageView) convertView
					.findViewById(ViewIds.iv_img);
			convertView.setTag(holder);
		} else {
			holder = (GoodsPackageHolder) convertView.getTag();
		}

		// The one package whose id equals this fixed identifier shows qty in thousands using
		// integer division. For example, qty 25000 shows x25千, qty 999 shows x0千, and an
		// unparsable qty counts as 0.
		if (item.getString("id").equals("d98d3ce9-82c4-4e91-b9c0-d1344ccb3657")) {
			int count = NumberParser.parseInt(item.getString("qty"), 0);
			count = count / 1000;
			holder.nameView.setText("x" + count + "千");
		} else if (NumberParser.parseInt(item.getString("qty"), 0) > 1000) {
			holder.nameView.setText("永久");
		} else {
			holder.nameView.setText("x" + item.getString("qty"));
		}

		String picUrl = item.getString("pic");

		if (picUrl.length() > 0) {
			if (!picUrl.startsWith("http://")) {
				picUrl = AppUrls.BASE_URL + picUrl;
			}

		}

		// The tag records the URL this view currently wants. Retagging a recycled view here makes
		// a late callback for its old URL be ignored.
		holder.imageView.setTag(picUrl);
		ImageView unique = holder.imageView;
		// Loads asynchronously. The callback holds the ImageView itself, not the holder, and the 0
		// argument is passed through unchanged.
		ImageCache.getInstance(context).loadBitmap(picUrl, /* width */
				500,/* height */
				500, 0, new PackageImageCallback(this, unique));
		return convertView;
	}
}

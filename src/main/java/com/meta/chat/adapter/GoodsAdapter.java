/*
 * List adapter that shows one row per Goods item. Each row has a title rendered from HTML, then
 * either a description or a gold price depending on the build's APP_ID. The row also has a square
 * picture sized to a fifth of the list width and loaded through ImageCache. Rows are recycled
 * through a GoodsHolder kept in the view tag.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.Goods;

import java.util.List;

/**
 * application goods adapter
 * 
 */
public class GoodsAdapter extends BaseAdapter {

	Context context;
	List items;
	private LayoutInflater inflater;

	public GoodsAdapter(Context context, List items) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.context = context;
	}

	public void setFilteredItems(List items) {
		filteredItems = items;
	}

	List filteredItems;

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
		Goods Goods = (Goods) items.get(position);

		GoodsHolder holder = null;
		// A new row is inflated and its child views are cached in a GoodsHolder. A recycled row
		// reuses that holder from its tag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutRes.item_goods, null);
			holder = new GoodsHolder();
			holder.pic = (ImageView) convertView.findViewById(ViewIds.pic);
			holder.title = (TextView) convertView.findViewById(ViewIds.title);
			holder.price = (TextView) convertView.findViewById(ViewIds.price);
			holder.desc = (TextView) convertView.findViewById(ViewIds.des);

			convertView.setTag(holder);
		} else {
			holder = (GoodsHolder) convertView.getTag();
		}

		holder.title.setText(Html.fromHtml(Goods.getTitle()));

		// For APP_ID 1, 5 or 8 the description view is shown and filled. For any other ID only the
		// price text is set, prefixed with a gold-coin label.
		if (AppUrls.APP_ID.equals("1") || AppUrls.APP_ID.equals("5")
				|| AppUrls.APP_ID.equals("8")) {
			holder.desc.setVisibility(View.VISIBLE);
			holder.desc.setText(Goods.getDescription());
		} else {
			holder.price.setText("金币：" + Goods.getPrice());
		}

		// The picture's side is one fifth of the parent's current width: a 500 px wide list gives
		// a 100x100 picture. A parent not yet laid out reports width 0, which gives a 0x0 picture.
		int width = parent.getWidth() / 5;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				width);
		holder.pic.setLayoutParams(params);

		String pic = Goods.getPicUrl();
		// The picture loads asynchronously into the holder's view, with 0 as the last ImageCache
		// argument.
		ImageCache.getInstance(context).loadIntoView(holder.pic, pic, 0);

		return convertView;
	}

}

/*
 * Shows user profiles as list rows with a rounded placeholder, name, combined age and height,
 * profile text and a VIP marker. The real photo is fetched in the background, and
 * WallListImageCallback applies it only if the row still shows that profile. Rows are recycled
 * through WallListViewHolder tags.
 */
package com.meta.chat.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.DrawableUtil;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.ModifyListView;

import java.util.List;

public class WallListAdapter extends BaseAdapter {

	public WallListAdapter(Context context, List items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.context = context;
	}

	public int getCount() {

		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	Context context;
	List items;
	private LayoutInflater inflater;

	private Drawable headDrawable;

	/**
	 * Built once with a 6 dip corner and shared by every row.
	 */
	private Drawable getHeadDrawable() {
		if (headDrawable == null) {
			headDrawable = DrawableUtil.roundCorners(
					(BitmapDrawable) context.getResources().getDrawable(
							DrawableResources.head),
							DisplayUtil.dipToPx(6));
		}
		return headDrawable;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		UserProfile p = (UserProfile) items.get(position);

		WallListViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(LayoutRes.item_wall_list, null);

			holder = new WallListViewHolder();
			holder.photo = ((ImageView) convertView
					.findViewById(ViewIds.photo));
			holder.age = ((TextView) convertView.findViewById(ViewIds.age));
			holder.vipIcon = ((TextView) convertView.findViewById(ViewIds.vip_icon));
			holder.taName = ((TextView) convertView.findViewById(ViewIds.taname));
			holder.profile = ((TextView) convertView.findViewById(ViewIds.profile));
			convertView.setTag(holder);

		} else {
			holder = (WallListViewHolder) convertView.getTag();
		}

		// Age and height share one view: age 25 and height 170 give "25岁 | 170cm".
		holder.age.setText(p.getAge() + "岁" + " | " + p.getHeight() + "cm");
		holder.taName.setText(p.getName());
		holder.profile.setText(p.getProfile());

		if (p.isVip()) {
			holder.vipIcon.setVisibility(View.VISIBLE);
		} else {
			// Unlike in the grid, GONE frees the marker's space in the row.
			holder.vipIcon.setVisibility(View.GONE);
		}
		holder.photo.setImageDrawable(getHeadDrawable());
		
		String retrieveUrl = p.getImageUrl();
		// The URL tag lets WallListImageCallback drop a bitmap that arrives after the row was
		// rebound to another profile.
		holder.photo.setTag(retrieveUrl);
		ImageView photo = holder.photo;
		
		// Loads only under a ModifyListView that is not measuring, at the photo's current size.
		// The style argument is a fixed 5, where the grid passes imageStyle.
		if(parent instanceof ModifyListView && !((ModifyListView)parent).isMeasuring()){
			ImageCache.getInstance(context).loadBitmap(
					retrieveUrl, photo.getWidth(), photo.getHeight(),5,
					new WallListImageCallback(this, photo));
		}
		
		
		return convertView;

	}
}

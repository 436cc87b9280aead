/*
 * Shows user profiles in a three-column grid. Each cell gets a rounded placeholder, age, height
 * and a VIP marker. The real photo then loads in the background, and WallImageCallback applies it
 * only if the cell still shows that profile. Cells are recycled through WallViewHolder tags, and
 * one placeholder Drawable is shared by every cell.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.DrawableUtil;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.ModifyGridView;

import java.util.List;

public class WallGridAdapter extends BaseAdapter {

	/**
	 * imageStyle is 3 when APP_ID is "6" and 0 otherwise. It sets the placeholder's corner size in
	 * dip and is also passed to ImageCache.loadBitmap.
	 */
	public WallGridAdapter(Context context, List items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.context = context;
		if (AppUrls.APP_ID.equals("6"))
			imageStyle = 3;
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
	int imageStyle = 0;

	private Drawable headDrawable;

	/**
	 * The placeholder is built on first use and then reused, so it keeps the imageStyle current at
	 * that moment.
	 */
	private Drawable getHeadDrawable() {
		if (headDrawable == null) {
			headDrawable = DrawableUtil.roundCorners(
					(BitmapDrawable) context.getResources().getDrawable(
							DrawableResources.head),
							DisplayUtil.dipToPx(imageStyle));
		}
		return headDrawable;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		UserProfile p = (UserProfile) items.get(position);

		WallViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(LayoutRes.item_wall, null);

			holder = new WallViewHolder();
			holder.photo = ((ImageView) convertView
					.findViewById(ViewIds.photo));
			// Photo height is a third of the grid width after a margin. For a 720 px grid this is
			// (720 - 14) / 3 = 235 px, or (720 - 30) / 3 = 230 px when APP_ID is "6"; integer
			// division drops the remainder.
			int size = (parent.getWidth() - 14) / 3;
			if(AppUrls.APP_ID.equals("6")){
				// name is looked up only for APP_ID "6" and stays null otherwise, so the setText
				// further down uses the same check.
				holder.name = ((TextView) convertView.findViewById(ViewIds.name));
				size = (parent.getWidth() - 30) / 3;
			}else if(AppUrls.APP_ID.equals("3")){
			}
			RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, size);
			holder.photo.setLayoutParams(para);
			holder.age = ((TextView) convertView.findViewById(ViewIds.age));
			holder.height = ((TextView) convertView.findViewById(ViewIds.hei));
			holder.vipIcon = ((TextView) convertView.findViewById(ViewIds.vip_icon));

			convertView.setTag(holder);

		} else {
			holder = (WallViewHolder) convertView.getTag();
		}

		if(AppUrls.APP_ID.equals("6"))
			holder.name.setText(p.getName());
		holder.age.setText(p.getAge() + "岁");
		holder.height.setText(p.getHeight() + "cm");

		if (p.isVip()) {
			holder.vipIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the marker's space, so cells line up whether or not the profile is
			// VIP.
			holder.vipIcon.setVisibility(View.INVISIBLE);
		}
		holder.photo.setImageDrawable(getHeadDrawable());
		
		String retrieveUrl = p.getImageUrl();
		
		// The tag records which URL this cell now wants. WallImageCallback compares against it, so
		// a late result for a recycled cell is dropped.
		holder.photo.setTag(retrieveUrl);
		ImageView view = holder.photo;
		
		// Loads are requested only under a ModifyGridView that is not measuring, at the photo's
		// current width and height.
		if(parent instanceof ModifyGridView && !((ModifyGridView)parent).isMeasuring()){
			ImageCache.getInstance(context).loadBitmap(
					retrieveUrl, view.getWidth(), view.getHeight(),imageStyle,
					new WallImageCallback(this, view));
		}
		return convertView;

	}
}

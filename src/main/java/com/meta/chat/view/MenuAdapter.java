/*
 * Supplies the rows of a PopupMenu's list. Each row shows the item string at its position and is
 * marked selected when that position equals the menu's selectedIndex.
 */
package com.meta.chat.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.app.R;

final class MenuAdapter extends BaseAdapter{
    final PopupMenu menu;
	
    MenuAdapter(PopupMenu menu){
		this.menu = menu;
	}
	
	@Override
	public int getCount() {
		return menu.items.size();
	}

	@Override
	public Object getItem(int position) {
		return menu.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag, so findViewById runs only when
		// a row is first inflated.
		if(convertView==null){
			convertView = menu.inflater.inflate(R.layout.view_menu_item, null);
			holder = new ViewHolder(this);
			convertView.setTag(holder);
			holder.label = (TextView) convertView.findViewById(R.id.textView);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		holder.label.setText((CharSequence) menu.items.get(position));
		// Both branches are needed because recycled rows keep the selected state of the item they
		// last showed.
		if(position==menu.selectedIndex){
			holder.label.setSelected(true);
		} else {
			holder.label.setSelected(false);
		}
		return convertView;
	}
}

/*
 * Drops down a list menu in a PopupWindow. addItems fills the items list that MenuAdapter reads,
 * and showAt shows the list under an anchor. A click reports the position to the
 * OnTabChangeListener, records it as selectedIndex for highlighting and closes the window.
 */
package com.meta.chat.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.base.app.R;

import java.util.ArrayList;

public class PopupMenu implements AdapterView.OnItemClickListener{
	private Context context;
	private PopupWindow popupWindow;
	private ListView listView;
	ArrayList items;
	private OnTabChangeListener listener;
	LayoutInflater inflater;
	int selectedIndex = 0;
	
	public PopupMenu(Context context){
		this.context = context;
		items = new ArrayList(5);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View buttonView = inflater.inflate(R.layout.view_menu, null);
		listView = (ListView) buttonView.findViewById(R.id.listView);
		listView.setAdapter(new MenuAdapter(this));
		listView.setOnItemClickListener(this);
		popupWindow = new PopupWindow(buttonView,
				context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), LayoutParams.WRAP_CONTENT);
		// A zero color is fully transparent, so only the inflated layout's own background shows.
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
	}

	@Override
	public void onItemClick(AdapterView parent, View arg1, int position, long id) {
		// Without a listener the click only closes the menu, and selectedIndex keeps its old
		// value.
		if(listener!=null){
			listener.onSelected(position);
			selectedIndex = position;
		}
		dismiss();
	}

	public void setListener(OnTabChangeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Items are appended, so repeated calls accumulate and duplicates are kept.
	 */
	public void addItems(String[] datas){
		for(String data: datas)
			items.add(data);
	}
	
	public void showAt(View anchor){
		// Places the window 10 pixels right of the anchor's left edge and lowers it by the
		// popmenu_yoff dimension.
		popupWindow.showAsDropDown(anchor, 10, context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}
	
	public void dismiss(){
		popupWindow.dismiss();
	}
}

/*
 * Two-tab bar that reports taps as broadcasts. Each tap sends a com.meta.chat.action.tabclick
 * broadcast. Its tag extra is the application's wall page name for the left tab or Hall for the
 * right tab.
 */
package com.meta.chat.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;

public class TabView extends LinearLayout implements OnClickListener {
	Context context;
	public View leftTab, rightTab;

	public TabView(Context context) {
		super(context);
		init(context);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(LayoutRes.view_tab, this);
		bindViews();
	}

	private void bindViews() {
		leftTab = findViewById(ViewIds.tab_left);
		rightTab = findViewById(ViewIds.tab_right);
		// Both tabs share one onClick, which tells them apart by view id.
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.meta.chat.action.tabclick");
		if (v.getId() == ViewIds.tab_left) {
			// The name is read at tap time, so the broadcast carries the application's current
			// value.
			intent.putExtra("tag", MsApplication.getInstance().getWallPageName());
		} else if (v.getId() == ViewIds.tab_right) {
			intent.putExtra("tag", "Hall");
		}
		context.sendBroadcast(intent);
	}

}

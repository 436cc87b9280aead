package com.meta.chat;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The main screen's pages, one for each TabInfo in tabs, in list order.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
	ArrayList tabs = null;
	Context context = null;

	public TabPagerAdapter(MainActivity activity, Context context, FragmentManager fm,
			ArrayList tabs) {
		super(fm);
		this.activity = activity;
		this.tabs = tabs;
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment ret = null;
		// Returns null for positions outside the list instead of throwing, so callers must check
		// for null.
		if (tabs != null && position < tabs.size()) {
			TabInfo info = (TabInfo) tabs.get(position);
			if (info != null)
				ret = info.getFragment();
		}
		return ret;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
		// rebuilds all of them. onDestroy relies on this after clearing the tabs.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 pages.
		return (tabs != null && tabs.size() > 0) ? tabs.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The pager asks only for positions below getCount, so the tab exists here.
		TabInfo info = (TabInfo) tabs.get(position);
		Fragment fm = (Fragment) super.instantiateItem(container, position);
		// Stores the fragment the manager actually restored or created, so getFragment then
		// returns that instance rather than making a second one.
		info.fragment = fm;
		return fm;
	}

	final MainActivity activity;
}

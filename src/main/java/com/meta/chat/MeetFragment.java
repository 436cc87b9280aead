/*
 * Meeting list fragment with two tabs, city and own, each backed by a MeetListView inside its own
 * PullToRefreshView, with only the selected tab's view visible. A tab click re-initializes that
 * list, swaps visibility and slides the cursor under the tab. Pull-down and pull-up on either view
 * go to the list of whichever tab is selected, using mode 1 for the city list and 0 for the own
 * list. A meeting returned with request code 1001 is added to the top of the own list.
 */
package com.meta.chat;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.model.UserGroup;
import com.meta.chat.view.MeetListView;
import com.meta.chat.view.OnFooterRefreshListener;
import com.meta.chat.view.OnHeaderRefreshListener;
import com.meta.chat.view.PullToRefreshView;

/**
 * 约会
 */
public class MeetFragment extends BaseFragment implements OnClickListener,
		OnFooterRefreshListener, OnHeaderRefreshListener {
	TextView cityTab;
	TextView myTab;
	View cursor;
	int cursorOffset = 0;
	Animation cursorAnimation;
	private MeetListView myListView;
	private MeetListView cityListView;
	private PullToRefreshView myRefreshView;
	private PullToRefreshView cityRefreshView;
	long lastRefreshTime = System.currentTimeMillis();
	int pageIndex = 0;
	OnClickListener tabClickListener = new MeetLaunchClickListener(this);

	@Override
	protected void initViews() {
		cityTab = (TextView) findView(ViewIds.cityMeet);
		myTab = (TextView) findView(ViewIds.myMeet);

		// The launch button gets no click listener when APP_ID is "4".
		if (!AppUrls.APP_ID.equals("4")) {
			findView(ViewIds.launchMeet).setOnClickListener(tabClickListener);
		}

		cursor = findView(ViewIds.cursor);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Cursor width and left margin are both one sixth of the screen width; a 1080 px screen
		// gives a 180 px cursor starting at 180 px.
		cursor.getLayoutParams().width = dm.widthPixels / 6;
		cursorOffset = dm.widthPixels / 6;
		((RelativeLayout.LayoutParams) cursor.getLayoutParams()).setMargins(
				cursorOffset, 0, 0, 0);

		myListView = (MeetListView) findView(ViewIds.meetMyListView);
		cityListView = (MeetListView) findView(ViewIds.meetCityListView);
		cityRefreshView = (PullToRefreshView) findView(ViewIds.meetCityfreshView);
		myRefreshView = (PullToRefreshView) findView(ViewIds.meetMyfreshView);

		myRefreshView.setOnHeaderRefreshListener(this);
		myRefreshView.setOnFooterRefreshListener(this);

		cityRefreshView.setOnHeaderRefreshListener(this);
		cityRefreshView.setOnFooterRefreshListener(this);

		cityTab.setOnClickListener(this);
		myTab.setOnClickListener(this);

		cityTab.setSelected(true);
		myTab.setSelected(false);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(LayoutRes.activity_meet_room, container, false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.cityMeet) {
			cityTab.setSelected(true);
			myTab.setSelected(false);

			// Re-initializing on every tab click reloads the list each time that tab is chosen.
			cityListView.init(this, 1);

			cityRefreshView.setVisibility(View.VISIBLE);
			myRefreshView.setVisibility(View.GONE);

			moveCursor(0);
		} else if (v.getId() == ViewIds.myMeet) {
			cityTab.setSelected(false);
			myTab.setSelected(true);

			myListView.init(this, 0);

			cityRefreshView.setVisibility(View.GONE);
			myRefreshView.setVisibility(View.VISIBLE);

			moveCursor(1);
		}
	}

	public void moveCursor(int cursorIndex) {
		if (cursorIndex == 0) {
			// The animation moves between offsets 0 and three sixths of the width (540 px on a
			// 1080 px screen); it always starts from a fixed point, so clicking the current tab
			// again replays the slide.
			cursorAnimation = new TranslateAnimation(cursorOffset * 3, 0, 0, 0);
		} else {
			cursorAnimation = new TranslateAnimation(0, cursorOffset * 3, 0, 0);
		}

		cursorAnimation.setDuration(300);
		// fillAfter keeps the cursor drawn at its end position, since the animation itself does
		// not change the layout margin.
		cursorAnimation.setFillAfter(true);
		cursor.startAnimation(cursorAnimation);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1001 && resultCode == 1) {
			try {
				// A zero "flag" value is set on the returned meeting before it is prepended; a
				// missing or unparseable extra is caught and printed.
				UserGroup meet = new UserGroup(data.getStringExtra("meet"));
				meet.putValue("flag", 0);
				myListView.prependMeet(meet);
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	protected void loadData() {
		// Only the city list loads at first; the own list loads the first time its tab is clicked.
		cityListView.init(this, 1);
	}

	/**
	 * Ends header and footer refresh states on both views, whichever one started the refresh.
	 */
	public void stopRefreshing() {
		myRefreshView.onHeaderRefreshComplete();
		myRefreshView.onFooterRefreshComplete();

		cityRefreshView.onHeaderRefreshComplete();
		cityRefreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// initViews selects the city tab, so one tab is normally selected here; if neither is, the
		// pull does nothing.
		if (cityTab.isSelected()) {
			cityListView.refresh(1);
		} else if (myTab.isSelected()) {
			myListView.refresh(0);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (cityTab.isSelected()) {
			cityListView.loadMore(1);
		} else if (myTab.isSelected()) {
			myListView.loadMore(0);
		}
	}
}

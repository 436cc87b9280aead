/*
 * Shows a paged list of user profiles with pull-to-refresh, fetched through the bridge with a
 * "getUsers" request whose age window centres on the stored user age. initData ties the refresh
 * view and list to one shared LinkedList that the adapter reads, and initListeners sends the first
 * request. Pulling the header resets paging to page 1; pulling the footer asks for the next page.
 * onMessage handles each reply: code 1 appends parsed profiles and advances the page, other codes
 * show an error. Every reply closes the refresh indicators and the loading dialog, and tapping a
 * row opens that user's profile screen.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.base.app.R;
import com.meta.chat.adapter.WallListAdapter;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.JsonModel;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.ModifyListView;
import com.meta.chat.view.OnFooterRefreshListener;
import com.meta.chat.view.OnHeaderRefreshListener;
import com.meta.chat.view.PullToRefreshView;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AttenActivity extends MasterActivity implements View.OnClickListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, MessageListener,
		OnFooterRefreshListener, OnHeaderRefreshListener {
	ModifyListView wallList;
	List items;
	WallListAdapter adapter;
	/**
	 * One-based page number sent as "pageindex"; a header pull resets it to 1 and each code-1
	 * reply increments it.
	 */
	int pageIndex = 1;
	/**
	 * Sent as the request's result code: 1 at start, 0 after a header pull, 3 for any page after
	 * the first, and 2 after a successful reply.
	 */
	int refreshMode = 1;
	/**
	 * Sent unchanged as "sty" on every request.
	 */
	int styleType = 3;
	PullToRefreshView refreshView;
	Intent intent;

	LinearLayout netErrorView;

	@Override
	public void onMessage(int refreshMode, Object data, String msg) {
		if (refreshMode == 1) {
			// The list is cleared only when page 1 is reloaded and the reply is longer than 10
			// characters, so a short reply keeps the rows already on screen.
			if (pageIndex == 1 && String.valueOf(data).length() > 10) {
				this.items.clear();
			}
			netErrorView.setVisibility(View.GONE);
			items.addAll(JsonModel.parseList(String.valueOf(data), UserProfile.createFactory()));
			adapter.notifyDataSetChanged();

			// Index of the first row of the page just added, with 24 rows per page: after page 3
			// loads, index = (3 - 1) * 24 = 48.
			int index = (pageIndex - 1) * 24;
			pageIndex++;
			this.refreshMode = 2;

			wallList.smoothScrollToPosition(index);
		} else {
			// A code-4 reply for page 1 with a payload longer than 10 characters also empties the
			// list before the error is shown.
			if (refreshMode == 4 && pageIndex == 1
					&& String.valueOf(data).length() > 10) {
				this.items.clear();
			}
			this.showErrorMessage(refreshMode);
		}

		// Both indicators are closed on every path, because the code does not track which pull
		// started the request.
		this.refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();

		hideProgressDialog();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initData() {
		this.setTitleText("我的关注");
		refreshView = (PullToRefreshView) findViewById(R.id.freshView);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setLastUpdated(new Date().toLocaleString());
		wallList = (ModifyListView) findViewById(R.id.wallList);
		items = new LinkedList();
		adapter = new WallListAdapter(this, items);
		wallList.setAdapter(adapter);
		wallList.setOnItemClickListener(this);
		wallList.setOnTouchListener(this);
		netErrorView = (LinearLayout) findViewById(R.id.ta_net_error_cry);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_wall_list);

	}

	@Override
	protected void initListeners() {
		this.requestUsers();
	}

	private void requestUsers() {
		this.showLoadingDialog();
		// Any page after the first goes out with code 3, which overrides the 2 set after a
		// successful reply.
		if (pageIndex > 1) {
			refreshMode = 3;
		}
		UserAccount prefs = new UserAccount(this);
		int age = prefs.getInt("age", 22);
		// Age window of five years either side, with the lower bound floored at 16. With the
		// default age of 22 the window is 17..27; with age 20 it is 16..25, because 15 is raised
		// to 16.
		int age1 = (age - 5) >= 16 ? (age - 5) : 16;
		int age2 = (age + 5);
		ResultHandler request = new ResultHandler(this, this, "getUsers");
		request.setResultCode(refreshMode);
		request.putExtra("pageindex", Integer.valueOf(pageIndex));
		request.putExtra("pagesize", Integer.valueOf(24));
		request.putExtra("sty", Integer.valueOf(styleType));
		request.putExtra("age1", Integer.valueOf(age1));
		request.putExtra("age2", Integer.valueOf(age2));

		// Field template for each result row; birthday is laid out as yyyy-MM-dd.
		request.putExtra(
				"format",
				"{'username':'{username}','userid':'{userid}','name':'{name}','appid':'{appid}','birthday':'{birthday t=yyyy-MM-dd}','height':'{height}','isvip':'{isvip}','prostate':'{prostate}','profile':'{profile}'}");
		BridgeHandler.getInstance().dispatch(request);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		this.requestUsers();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// With pageIndex back at 1, the next long reply replaces the list instead of adding to it.
		pageIndex = 1;
		refreshMode = 0;
		this.requestUsers();
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		intent = new Intent();
		// The row position is used directly as an index into the same list the adapter shows.
		UserProfile item = (UserProfile) items.get(position);
		intent.putExtra("user", item.getUsername());
		intent.putExtra("name", item.getName());
		intent.setClass(this, TaProfileActivity.class);
		startActivity(intent);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the list still scrolls and handles
		// clicks.
		return false;
	}

	@Override
	protected boolean handleBackKey() {
		return false;
	}
}

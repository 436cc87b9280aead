package com.meta.chat;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.base.app.R;
import com.meta.chat.adapter.UserAdapter;
import com.meta.chat.model.JsonUtil;
import com.meta.chat.model.User;
import com.meta.chat.net.ApiCallback;
import com.meta.chat.net.ApiClient;
import com.meta.chat.net.ApiRequest;
import com.meta.chat.store.AppPreferences;
import com.meta.chat.view.ModifyListView;
import com.meta.chat.view.OnFooterRefreshListener;
import com.meta.chat.view.OnHeaderRefreshListener;
import com.meta.chat.view.PullToRefreshView;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AttenActivity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, ApiCallback,
		OnFooterRefreshListener, OnHeaderRefreshListener {
	ModifyListView wallList;
	List items;
	UserAdapter adapter;
	int pageIndex = 1;
	int refreshMode = 1;
	int styleType = 3;
	PullToRefreshView refreshView;
	Intent intent;

	LinearLayout netErrorView;

	@Override
	public void onResult(int refreshMode, Object data, String msg) {
		if (refreshMode == 1) {
			if (pageIndex == 1 && String.valueOf(data).length() > 10) {
				this.items.clear();
			}
			netErrorView.setVisibility(View.GONE);
			items.addAll(JsonUtil.parseList(String.valueOf(data), User.template()));
			adapter.notifyDataSetChanged();

			int index = (pageIndex - 1) * 24;
			pageIndex++;
			this.refreshMode = 2;

			wallList.smoothScrollToPosition(index);
		} else {
			if (refreshMode == 4 && pageIndex == 1
					&& String.valueOf(data).length() > 10) {
				this.items.clear();
			}
			this.handleResultCode(refreshMode);
		}

		this.refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();

		hideProgressDialog();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initViews() {
		this.setTitleText("我的关注");
		refreshView = (PullToRefreshView) findViewById(R.id.freshView);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setLastUpdated(new Date().toLocaleString());
		wallList = (ModifyListView) findViewById(R.id.wallList);
		items = new LinkedList();
		adapter = new UserAdapter(this, items);
		wallList.setAdapter(adapter);
		wallList.setOnItemClickListener(this);
		wallList.setOnTouchListener(this);
		netErrorView = (LinearLayout) findViewById(R.id.ta_net_error_cry);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_wall_list);

	}

	@Override
	protected void loadData() {
		this.requestUsers();
	}

	private void requestUsers() {
		this.showLoadingDialog();
		if (pageIndex > 1) {
			refreshMode = 3;
		}
		AppPreferences prefs = new AppPreferences(this);
		int age = prefs.getInt("age", 22);
		int age1 = (age - 5) >= 16 ? (age - 5) : 16;
		int age2 = (age + 5);
		ApiRequest request = new ApiRequest(this, this, "getUsers");
		request.setMode(refreshMode);
		request.addParam("pageindex", Integer.valueOf(pageIndex));
		request.addParam("pagesize", Integer.valueOf(24));
		request.addParam("sty", Integer.valueOf(styleType));
		request.addParam("age1", Integer.valueOf(age1));
		request.addParam("age2", Integer.valueOf(age2));

		request.addParam(
				"format",
				"{'username':'{username}','userid':'{userid}','name':'{name}','appid':'{appid}','birthday':'{birthday t=yyyy-MM-dd}','height':'{height}','isvip':'{isvip}','prostate':'{prostate}','profile':'{profile}'}");
		ApiClient.getInstance().send(request);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		this.requestUsers();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 1;
		refreshMode = 0;
		this.requestUsers();
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		intent = new Intent();
		User item = (User) items.get(position);
		intent.putExtra("user", item.getUsername());
		intent.putExtra("name", item.getName());
		intent.setClass(this, TaProfileActivity.class);
		startActivity(intent);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	protected boolean shouldShowTitle() {
		return false;
	}
}

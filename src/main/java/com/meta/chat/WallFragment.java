/*
 * Shows a grid of member cards loaded 24 at a time through "getUsers" requests on BridgeHandler.
 * The fields page, requestMode and sortType are shared state: loadUsers and requestUsers read them
 * to build each request, onMessage advances page after a successful reply, and the pull-to-refresh
 * and sort-menu handlers reset them. A saved search filter is applied only under the default sort;
 * otherwise the request asks for members within five years of the user's stored age. The search
 * button opens a filter dialog, and a grid tap opens the chosen member's profile.
 */
package com.meta.chat;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.adapter.WallGridAdapter;
import com.meta.chat.app.AppUrls;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.JsonModel;
import com.meta.chat.model.SearchFilter;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.ModifyGridView;
import com.meta.chat.view.OnFooterRefreshListener;
import com.meta.chat.view.OnHeaderRefreshListener;
import com.meta.chat.view.OnTabChangeListener;
import com.meta.chat.view.PullToRefreshView;
import com.meta.chat.view.PopupMenu;
import com.meta.chat.view.TabView;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class WallFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, MessageListener, OnFooterRefreshListener, OnHeaderRefreshListener, OnTabChangeListener {
	
	LinearLayout netErrorLayout; 
	WallGridAdapter userAdapter;// 会员列表的 数据适配器
	ModifyGridView gridView;
	
	Intent intent;

	List userList;
	Dialog searchDialog;

	PullToRefreshView refreshView;
	
	PopupMenu sortPopup;
	TextView searchView, sortOrderView;// 搜索，排序
	SearchFilter userFilter;

	String[] sortItems = { "缘分空间", "我关注的人", "关注我的人", "帮助" };
	/**
	 * page is the next page to request, starting at 1. requestMode is sent as the request's result
	 * code: 1 for the first load, 0 after a pull-down, and 3 for any later page. A first page
	 * requested after a successful reply, such as after a sort change, goes out with 2.
	 */
	int page = 1, requestMode = 1, sortType = 1;

	/**
	 * Menu positions 0, 1 and 2 map to sort types 1, 3 and 4, while position 3 opens the help page
	 * and leaves the list alone. Only positions below 3 restart from page 1 and reload.
	 */
	@Override
	public void onSelected(int sort) {
		switch (sort) {
		case 0:
			sortType = 1;
			break;
		case 1:
			sortType = 3;
			break;
		case 2:
			sortType = 4;
			break;
		case 3:
			// 帮助
			Intent intent = new Intent(appContext, WebActivity.class);
			String url = AppUrls.BASE_URL + "web/help.html";
			intent.putExtra("url", url);
			intent.putExtra("title", "帮助");
			startActivity(intent);
			break;
		}
		if (sort < 3) {
			page = 1;
			loadUsers();
		}
	}

	@Override
	public void onMessage(int tag, Object obj, String dao) {
		if (tag == 1) {
			// A first page replaces the rows shown, even when it is empty.
			if (page == 1) {
				userList.clear();
			}
			netErrorLayout.setVisibility(View.GONE);
			userList.addAll(JsonModel.parseList(String.valueOf(obj), UserProfile.createFactory()));
			userAdapter.notifyDataSetChanged();
			// curPos is taken before page grows, so it points at the first row just added: when
			// the second page arrives, page is 2, curPos is 24, and page then becomes 3.
			int curPos = (page - 1) * 24;
			page += 1;
			requestMode = 2;
			gridView.smoothScrollToPosition(curPos);
		} else {
			// Code 4 on the first page means no users: the rows shown go before the error tip.
			if (tag == 4 && page == 1) {
				userList.clear();
				userAdapter.notifyDataSetChanged();
			}
			showErrorTip(tag);// 显示错误提示
		}
		// Both refresh indicators are closed and the progress is hidden on every reply, successful
		// or not.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		hideProgress();
	}

	/**
	 * Sends every filter value as its own extra along with the current page, page size 24 and sort
	 * type. loadUsers calls it only under the default sort with a non-default filter.
	 */
	public void requestUsers(int region, int minAge, int maxAge, int minHeight, int maxHeight, int edu, int mar, int income) {
		showProgress();
		ResultHandler h = new ResultHandler(appContext, this, "getUsers");
		h.setResultCode(requestMode);
		h.putExtra("pageindex", page);
		h.putExtra("pagesize", 24);
		h.putExtra("sty", sortType);
		h.putExtra("age1", minAge);
		h.putExtra("age2", maxAge);
		h.putExtra("hei1", minHeight);
		h.putExtra("hei2", maxHeight);
		h.putExtra("region", region);
		h.putExtra("edu", edu);
		h.putExtra("mar", mar);
		h.putExtra("incom", income);
		String format = "{'username':'{username}','userid':'{userid}','name':'{name}','appid':'{appid}','birthday':'{birthday t=yyyy-MM-dd}','height':'{height}','isvip':'{isvip}','prostate':'{prostate}','profile':'{profile}'}";
		h.putExtra("format", format);
		BridgeHandler.getInstance().dispatch(h);
	}

	/**
	 * The search dialog is built once with the current filter and reused afterwards, so it keeps
	 * its state between openings, and it is shown only when not already visible.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.search) {
			if (searchDialog == null) {
				searchDialog = new WallFragmentListener(this, getActivity(), userFilter);
			}
			if (!searchDialog.isShowing()) {
				searchDialog.show();
			}
		} else if (view.getId() == ViewIds.sortorder) {
			sortPopup.showAt(view);
		}
	}

	@Override
	protected void initViews() {
		sortPopup = new PopupMenu(this.getActivity().getApplicationContext());
		sortPopup.addItems(sortItems);
		sortPopup.setListener(this);
		searchView = (TextView) findView(ViewIds.search);
		sortOrderView = (TextView) findView(ViewIds.sortorder);

		searchView.setOnClickListener(this);
		sortOrderView.setOnClickListener(this);
		refreshView = (PullToRefreshView) findView(ViewIds.freshView);
		refreshView.setOnHeaderRefreshListener(this);// 下拉刷新
		refreshView.setOnFooterRefreshListener(this);// 加载更多;
		refreshView.setLastUpdated(new Date().toLocaleString());
		gridView = (ModifyGridView) findView(ViewIds.wallGrid);
		userList = new LinkedList();
		userAdapter = new WallGridAdapter(appContext, userList);
		gridView.setAdapter(userAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnTouchListener(this);
		if (AppUrls.APP_ID.equals("3")) {
			TabView tab = (TabView) findView(ViewIds.wall_tab);
			tab.leftTab.setSelected(true);
		}
		UserAccount prefStore = new UserAccount(appContext);
		// The filter is read from preferences only here, and loadUsers depends on it, so initViews
		// must run before loadData.
		userFilter = prefStore.getProfileTask();
		netErrorLayout = (LinearLayout) findView(ViewIds.ta_net_error_cry);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(LayoutRes.activity_wall, container, false);
	}

	@Override
	protected void loadData() {
		loadUsers();
	}

	private void loadUsers() {
		showProgress();
		// Any page after the first is requested with mode 3, overriding the 2 left by the last
		// reply.
		if (page > 1) {
			requestMode = 3;
		}
		// 有筛选条件且为缘分空间时按条件查询
		if (!userFilter.isDefault() && sortType == 1) {
			requestUsers(userFilter.getCity(), userFilter.getMinAge(), userFilter.getMaxAge(), userFilter.getMinHeight(), userFilter.getMaxHeight(), userFilter.getEducation(), userFilter.getMarriage(), userFilter.getIncome());
		} else {
			// 没有筛选条件就搜索同龄人;
			UserAccount prefStore = new UserAccount(appContext);
			// The peer-age range is the stored age plus or minus 5, with a floor of 16: with the
			// default 22 it is 17 to 27, and an age of 19 gives 16 to 24. This request carries
			// only the age bounds, paging and sort type.
			int age = prefStore.getInt("age", 22);
			int age1, age2;
			age1 = age - 5 >= 16 ? (age - 5) : 16;
			age2 = age + 5;
			ResultHandler h = new ResultHandler(appContext, this, "getUsers");
			h.setResultCode(requestMode);
			h.putExtra("pageindex", page);
			h.putExtra("pagesize", 24);
			h.putExtra("sty", sortType);
			h.putExtra("age1", age1);
			h.putExtra("age2", age2);
			String format = "{'username':'{username}','userid':'{userid}','name':'{name}','appid':'{appid}','birthday':'{birthday t=yyyy-MM-dd}','height':'{height}','isvip':'{isvip}','prostate':'{prostate}','profile':'{profile}'}";
			h.putExtra("format", format);
			BridgeHandler.getInstance().dispatch(h);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadUsers();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull-down restarts from page 1 with mode 0, and the rows shown are replaced only when
		// that reply arrives.
		page = 1;
		requestMode = 0;
		loadUsers();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		intent = new Intent();
		// position indexes userList directly, since that list backs the grid adapter.
		UserProfile userInfo = (UserProfile) userList.get(position);
		intent.putExtra("user", userInfo.getUsername());
		intent.putExtra("name", userInfo.getName());
		intent.setClass(getActivity(), TaProfileActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onTouch(View view, MotionEvent e) {
		return false;
	}
}

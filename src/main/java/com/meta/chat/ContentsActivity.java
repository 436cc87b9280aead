/*
 * Lists articles of category 16, type art, twenty per page, in a pull-to-refresh list. Tapping one
 * opens DetailActivity with its id and title, plus the username and name this screen was started
 * with. Pulling up loads the next page, and pulling down restarts from page 1. onMessage replaces
 * or appends items and advances page.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;
import com.meta.chat.adapter.ContentGridAdapter;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.Article;
import com.meta.chat.model.JsonModel;
import com.meta.chat.view.OnFooterRefreshListener;
import com.meta.chat.view.OnHeaderRefreshListener;
import com.meta.chat.view.PullToRefreshView;
import com.meta.chat.view.SeekbarView;

import java.util.LinkedList;
import java.util.List;

/**
 * 文章列表
 */
public class ContentsActivity extends MasterActivity implements
		AdapterView.OnItemClickListener, MessageListener, OnFooterRefreshListener,
		OnHeaderRefreshListener {

	PullToRefreshView refreshView;
	ListView listView;
	List items;
	BaseAdapter adapter;
	SeekbarView seekBar;
	String category = "art";
	private String username = "";
	private String name = "";

	/**
	 * The next page to request; onMessage increments it after each successful reply.
	 */
	int page = 1;
	int categoryId = 16;

	/**
	 * Sent as the request's result code. Header refresh sets 0, and onMessage sets 2 after a
	 * page-1 reply and 3 after later pages. So the first load uses 2, the next footer load 2, and
	 * later footer loads 3.
	 */
	int pageType = 2;

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Article c = (Article) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("id", c.getId());
		intent.putExtra("tit", c.getSubject());
		intent.putExtra("name", name);
		intent.putExtra("username", username);
		startActivity(intent);
	}

	@Override
	protected void initData() {
		setTitleText(getString(StringRes.listenbook));
		listView = (ListView) findViewById(ViewIds.booklist);
		listView.setOnItemClickListener(this);
		refreshView = (PullToRefreshView) findViewById(ViewIds.freshView);
		items = new LinkedList();
		adapter = new ContentGridAdapter(this, items);
		listView.setAdapter(adapter);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		seekBar = (SeekbarView) findViewById(ViewIds.seekbar);
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_contents);
		Intent intent = this.getIntent();
		username = intent.getStringExtra("username");
		name = intent.getStringExtra("name");
	}

	@Override
	protected void initListeners() {
		showLoadingDialog();
		loadList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The seekbar is refreshed on every resume.
		seekBar.refresh();
	}

	@Override
	public void onMessage(int action, Object data, String tag) {
		if (action == 1) {
			// A page-1 reply replaces the list; later pages are appended.
			if (page == 1) {
				this.pageType = 2;
				items.clear();
			} else {
				this.pageType = 3;
			}
			items.addAll(JsonModel.parseList(String.valueOf(data),
					Article.getFactory()));
			adapter.notifyDataSetChanged();
			page++;
			UserAccount uc = new UserAccount(this);
            // Stores entrybook as 1 in the user account after each successful load.
            uc.putInt("entrybook", 1);
		}
		// Both refresh indicators close on every reply, failed ones included, along with the
		// loading dialog.
		refreshView.onFooterRefreshComplete();
		refreshView.onHeaderRefreshComplete();
		hideProgressDialog();
	}

	/**
	 * 下拉刷新处理
	 */
	private void loadList() {
		// Requests page pi of category cid, 20 items, with type t. The page number and result code
		// sent come from page and pageType at call time.
		ResultHandler request = new ResultHandler(this, this, "getList");
		request.putExtra("cid", String.valueOf(categoryId));
		request.putExtra("ps", "20");
		request.putExtra("pi", String.valueOf(page));
		request.putExtra("t", category);
		request.setResultCode(pageType);
		BridgeHandler.getInstance().dispatch(request);
	}

	@Override
	protected boolean handleBackKey() {
		finish();
		return true;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadList();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting page to 1 makes the reply replace the list instead of appending to it.
		this.page = 1;
		this.pageType = 0;
		loadList();
	}
}

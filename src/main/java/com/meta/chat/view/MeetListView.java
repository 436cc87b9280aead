/*
 * Shows a paged list of meets of one type, using a local store as its cache. init shows the rows
 * already stored, then asks the server through BridgeHandler. Each reply arrives in onMessage,
 * which picks its branch from the tag given to ResultHandler. On success the rows are saved to the
 * store and reloadMeets rebuilds the list from the store, so the adapter always shows stored data
 * rather than the raw reply. The page counter is shared by requestMeets, onMessage and
 * reloadMeets.
 */
package com.meta.chat.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meta.chat.MeetFragment;
import com.meta.chat.adapter.MeetAdapter;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.JsonModel;
import com.meta.chat.model.UserGroup;

import java.util.LinkedList;
import java.util.List;

public class MeetListView extends ListView implements MessageListener {
	Context context;
	MeetAdapter adapter;
	MeetFragment fragment;
	/**
	 * The same list object is kept for the view's whole life; reloadMeets and prependMeet change
	 * it in place because the adapter holds this reference.
	 */
	List meets;
	int pageSize = 10;
	int page = 1;
	/**
	 * -1 means not yet initialised; init stores the real type once, and onMessage and reloadMeets
	 * read this field rather than the type passed to refresh or loadMore.
	 */
	int type = -1;

	public MeetListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void init(MeetFragment fragment, int type) {
		// Once a first call has stored a type of zero or more, later calls return here, so the
		// list and adapter are built only once.
		if (this.type > -1)
			return;

		this.fragment = fragment;
		this.type = type;
		meets = new LinkedList();
		// Stored rows appear at once and are replaced after the server reply has been saved in
		// onMessage.
		meets.addAll(MsApplication.getInstance().getHelper()
				.getMeets(0, pageSize, "", type));
		adapter = new MeetListAdapter(this, context, meets);
		setAdapter(adapter);

		requestMeets(type);
	}

	public void refresh(int type) {
		// With page back at 1, a successful reply clears this type's stored rows before the new
		// ones are saved.
		page = 1;
		requestMeets(type);
	}

	public void loadMore(int type) {
		// page is raised before the request, and reloadMeets reads pageSize * page rows; a failed
		// or empty page drops it back.
		page++;
		requestMeets(type);
	}

	public void prependMeet(UserGroup meet) {
		meets.add(0, meet);
		adapter.notifyDataSetChanged();
	}

	private void requestMeets(int type) {
		fragment.showProgress();
		// The tag passed here comes back as the extra argument of onMessage and selects the branch
		// that handles the reply.
		ResultHandler rh = new ResultHandler(context, this, "GetMeets");
		rh.putExtra(
				"format",
				"{'id':'{id}','dateline':'{dateline t=MM.dd}','state':'{state}','subject':'{subject}','time':'{meettime}','fee':'{fee}','plans':'{plans}','user':'{<user>\"username\":\"{username}\",\"name\":\"{name}\"</user>}','users':'<users>{\"username\":\"{username}\",\"name\":\"{name}\"},</users>'}");
		rh.putExtra("type", type + "");
		rh.putExtra("pageindex", page + "");
		rh.putExtra("pagesize", pageSize);
		rh.setResultCode(5);
		BridgeHandler.getInstance().dispatch(rh);
	}

	void requestAddMeet(String id) {
		fragment.showProgress();
		ResultHandler rh = new ResultHandler(context, this, "addToMeet");
		rh.putExtra(
				"format",
				"{'id':'{id}','dateline':'{dateline t=MM.dd}','state':'{state}','subject':'{subject}','time':'{meettime}','fee':'{fee}','plans':'{plans}','user':'{<user>\"username\":\"{username}\",\"name\":\"{name}\"</user>}','users':'<users>{\"username\":\"{username}\",\"name\":\"{name}\"},</users>'}");
		rh.putExtra("id", id);
		rh.setResultCode(5);
		BridgeHandler.getInstance().dispatch(rh);
	}

	void requestBuyMeet(String id) {
		fragment.showProgress();
		ResultHandler rh = new ResultHandler(context, this, "buyMeet");
		rh.putExtra(
				"format",
				"{'id':'{id}','dateline':'{dateline t=MM.dd}','state':'{state}','subject':'{subject}','time':'{meettime}','fee':'{fee}','plans':'{plans}','user':'{<user>\"username\":\"{username}\",\"name\":\"{name}\"</user>}','users':'<users>{\"username\":\"{username}\",\"name\":\"{name}\"},</users>'}");
		rh.putExtra("id", id);
		rh.setResultCode(5);
		BridgeHandler.getInstance().dispatch(rh);
	}

	@Override
	public void onMessage(int code, Object data, String extra) {
		fragment.hideProgress();
		if (extra.equals("GetMeets")) {
			if (code == 1) {
				List list = JsonModel.parseList(String.valueOf(data),
						UserGroup.getFactory());
				// An empty first page leaves both the store and the list untouched, so earlier
				// cached rows stay visible.
				if (list.size() > 0) {
					if (page == 1) {
						MsApplication.getInstance().getHelper()
								.removeMeetsOfType(type);
					}
					for (int i = 0; i < list.size(); i++) {
						MsApplication.getInstance().getHelper()
								.saveMeet((UserGroup) list.get(i));
					}
					reloadMeets();
				} else if (page > 1) {
					// an empty later page is asked for again by the next load
					page--;
				}
				// For type 0, any code-1 reply resets the unread counter and broadcasts the
				// change, even when the page was empty.
				if (type == 0) {
					UserAccount account = new UserAccount(context);
					account.putInt("meet_unread", 0);
					fragment.getActivity().sendBroadcast(new Intent("com.meta.chat.action.meet_changed"));
				}
			} else if (page > 1) {
				// a later page that failed is asked for again by the next load
				page--;
			}
		} else if (extra.equals("addToMeet")) {
			if (code == 1) {
				fragment.showToast("求约会成功，等待Ta响应");
				MsApplication.getInstance().getHelper()
						.saveMeet(new UserGroup(data.toString()));
				reloadMeets();
			}
		} else if (extra.equals("buyMeet")) {
			if (code == 1) {
				fragment.showToast("您已开通此次约会，快去看看有谁响应了");
				MsApplication.getInstance().getHelper()
						.saveMeet(new UserGroup(data.toString()));
				reloadMeets();
			} else if (code == 2) {
				fragment.startActivity(new Intent(context, MsApplication
						.getInstance().getPayActivityClass()));
			}
		}

		fragment.stopRefreshing();
	}

	private void reloadMeets() {
		meets.clear();
		// Rows for every page loaded so far are read back: on page 3 with pageSize 10 this asks
		// for 30 rows starting at 0.
		meets.addAll(MsApplication.getInstance().getHelper()
				.getMeets(0, pageSize * page, "", type));
		adapter.notifyDataSetChanged();
	}
}

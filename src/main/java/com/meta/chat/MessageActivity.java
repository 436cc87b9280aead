/*
 * Conversation list: the messages list is filled from the helper's getTas() and shown through
 * MessageTaAdapter. Tapping an entry opens ChatActivity, calls updateTa with the entry's title and
 * reloads the list. A long press opens a two-choice dialog whose handling is done by
 * MessageActivityListener.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.app.R;
import com.meta.chat.adapter.MessageTaAdapter;
import com.meta.chat.app.MsApplication;
import com.meta.chat.model.SortableItem;
import com.meta.chat.view.ChoiceListDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * 聊天列表
 */
@SuppressWarnings("unchecked")
public class MessageActivity extends MasterActivity implements
		OnItemClickListener, OnItemLongClickListener {
	ListView listView;
	List messages;
	MessageTaAdapter messageAdapter;
	LinearLayout emptyView;

	@Override
	protected boolean handleBackKey() {
		return false;
	}

	/**
	 * Index 0 reloads from the helper; in either case a visible empty view is hidden, and only
	 * initData shows it.
	 */
	public void switchTab(int index) {
		if (index == 0) {
			reloadMessages();
		} else {
			loadEmptyState();
		}
		// 空视图可见时将其隐藏
		if (null != emptyView && emptyView.getVisibility() == View.VISIBLE) {
			emptyView.setVisibility(View.GONE);
		}
	}

	final void reloadMessages() {
		// The list is cleared and refilled in place because the adapter holds this same instance;
		// assigning a new list would leave the adapter showing the old one.
		messages.clear();
		messages.addAll(MsApplication.getInstance().getHelper().getTas());
		messageAdapter.notifyDataSetChanged();
	}

	private void loadEmptyState() {
	}

	@Override
	protected void initData() {
		setTitleText("消息");
		listView = (ListView) findViewById(R.id.taList);
		messages = new LinkedList();
		messageAdapter = new MessageTaAdapter(MessageActivity.this, messages);
		listView.setAdapter(messageAdapter);
		loadEmptyState();
		reloadMessages();

		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		// Looked up after the first reload, so the count below reflects the loaded data;
		// switchTab's null check covers calls made before this point.
		emptyView = (LinearLayout) this.findViewById(R.id.msg_nothing_smile);

		if (listView.getCount() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_message);
	}

	@Override
	protected void initListeners() {
		reloadMessages();
		loadEmptyState();
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		switch (adapterView.getId()) {
		case R.id.taList:
			// 获取被选择的item
			SortableItem msg = (SortableItem) adapterView
					.getItemAtPosition(position);

			// 处理跳转
			Intent intent = new Intent(this, ChatActivity.class);

			// The "name" extra takes the item's content and the "user" extra takes its title.
			intent.putExtra("name", msg.getContent());
			intent.putExtra("user", msg.getTitle());
			startActivity(intent);

			// Marks the conversation through the helper, then reloads so the list shows the
			// change.
			MsApplication.getInstance().getHelper().updateTa(msg.getTitle());
			this.switchTab(0);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView adapterView, View view,
			int position, long id) {
		// 处理消息记录
		final SortableItem msg = (SortableItem) messages.get(position);

		new ChoiceListDialog(this).setData(new String[] { "删除对话", "删除全部" },
				new MessageActivityListener(this, msg)).show();
		return true;
	}
}

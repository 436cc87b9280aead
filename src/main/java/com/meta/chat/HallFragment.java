/*
 * Drives a chat-room screen with a scrolling message list, a pager of pinned ("top") messages with
 * a dot indicator, and a send bar with a pin checkbox. initViews binds views and registers
 * listeners; loadData then fills chatMessages and topMessages from the local helper, so it must
 * run after initViews, and every later update path needs both lists and adapters to exist.
 * Outgoing text goes through onResult, sendMessage and the bridge, and onMessage handles the
 * reply. Incoming and locally echoed messages are routed by their top flag into one of the two
 * lists, and pulling the header loads older history through the shared lastTimestamp cursor.
 */
package com.meta.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.meta.chat.adapter.ChatMessageAdapter;
import com.meta.chat.adapter.ChatRoomTopAdapter;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.JsonMessage;
import com.meta.chat.model.JsonParams;
import com.meta.chat.model.MessageType;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.DotView;
import com.meta.chat.view.OnHeaderRefreshListener;
import com.meta.chat.view.OnSendActionListener;
import com.meta.chat.view.PullToRefreshView;
import com.meta.chat.view.SendView;

import java.util.LinkedList;
import java.util.List;

public class HallFragment extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, MessageListener,
		com.meta.chat.ice.MessageListener, OnHeaderRefreshListener, OnSendActionListener {

	// 消息
	List chatMessages;
	// 置顶消息
	List topMessages;
	/**
	 * Paging cursor: it starts at the current time, and after each history load it becomes the
	 * time of the oldest message, held at index 0 of chatMessages.
	 */
	long lastTimestamp = System.currentTimeMillis();
	int pageSize = 20;
	boolean isLoading = false;
	int offset = 0;
	private View chatTopView;
	private CheckBox msgTopCheckBox;

	private TextView moneyTips;

	private ListView chatList;
	ChatMessageAdapter chatAdapter;
	ChatRoomTopAdapter topAdapter;
	ViewPager guidePager;
	SendView sendView;

	private View moneyTipsBar;
	DotView dotView;

	/**
	 * Mirrors topAdapter.getCount() and is pushed into dotView whenever the pinned list changes.
	 */
	int pageCount;
	private PullToRefreshView refreshView;

	String userId;
	String userName;
	/**
	 * Text of the last non-empty send, which onMessage reads to build the local echo once the
	 * server answers.
	 */
	String lastMessage;
	UserProfile profile;

	@Override
	protected void initViews() {
		UserAccount userSession = new UserAccount(getActivity());
		userId = userSession.getUsername();
		userName = userSession.getUserInfo().getName();
		this.profile = userSession.getUserInfo();

		moneyTipsBar = findView(R.id.moneyTipsBar);

		// 置顶
		chatTopView = findView(R.id.chatTop);
		chatList = (ListView) findView(R.id.chatList);
		sendView = (SendView) findView(R.id.sendView);
		refreshView = (PullToRefreshView) findView(R.id.freshView);
		msgTopCheckBox = (CheckBox) findView(R.id.btn_msgTop);
		moneyTips = (TextView) findView(R.id.moneyTips);

		// Players whose profile sex value equals 384 see a small-horn price hint, and everyone
		// else sees none; onCheckedChanged repeats this choice and must stay in step with it.
		if (this.profile.getSex() == 384) {
			moneyTips.setText("消耗1个小喇叭=15金币");
		} else {
			moneyTips.setText("");
		}

		msgTopCheckBox.setOnCheckedChangeListener(this);

		// 开启下拉刷新监听
		refreshView.setOnHeaderRefreshListener(this);

		sendView.setSendEditListener(this);
		sendView.setCallback(null);

		// Registers with the app service so incoming room messages reach this fragment.
		app.getService().addListener(this);

		chatList.setOnTouchListener(new ListTouchListener(this));
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.activity_chat_room, container, false);
	}

	// 对方Profile
	public void openProfileFromMessage(View v, ChatMessage message) {
		UserAccount userSession = new UserAccount(getActivity());
		// Returns without opening a profile when the message's getUnread() value equals the user's
		// own sex value.
		if (message.getUnread() == userSession.getUserInfo().getSex()) {
			return;
		} else {
			Intent intent = new Intent(getActivity(), TaProfileActivity.class);

			intent.putExtra("user", message.getSender());
			intent.putExtra("name", message.getAttachment());

			startActivity(intent);
		}
	}

	public void openUserProfile(JsonParams param) {
		String type = param.getString("type");
		UserAccount userSession = new UserAccount(getActivity());
		// Opens a profile only for "user" entries whose sex differs from the current user's.
		if (type.equals("user") && param.getInt("sex") != userSession.getUserInfo().getSex()) {
			Intent intent = new Intent(getActivity(), TaProfileActivity.class);

			intent.putExtra("user", param.getString("username"));
			intent.putExtra("name", param.getString("name"));

			startActivity(intent);
		} else {
			return;
		}
	}

	/**
	 * Entries with the user's own sex value are grey, 384 is blue, and any other value is pink.
	 */
	public int getSexColor(JsonParams fields) {
		UserAccount userSession = new UserAccount(getActivity());

		if (fields.getInt("sex") == userSession.getUserInfo().getSex()) {
			return Color.parseColor("#999999");
		} else {
			if (fields.getInt("sex") == 384) {
				return Color.parseColor("#0080ff");
			} else {
				return Color.parseColor("#ff8080");
			}
		}
	}

	@Override
	protected void loadData() {
		chatMessages = new LinkedList();

		// Load chat history
		List messages = MsApplication.getInstance().getHelper()
				.getRoomChats(lastTimestamp, pageSize, 0, false);
		// addHistory inserts each item at index 0, which reverses the batch: helper results [A, B,
		// C] become [C, B, A].
		addHistory(messages);

		chatAdapter = new HallListAdapter(this, getActivity(), chatMessages);
		chatList.setAdapter(chatAdapter);
		// Selecting position size() scrolls the list to its newest, bottom entry.
		chatList.setSelection(chatMessages.size());
		if (chatMessages.size() > 0) {
			// Moves the cursor back to the oldest loaded message, so the next header refresh
			// fetches earlier history.
			lastTimestamp = ((ChatMessage) chatMessages.get(0)).getTime();
		}

		// 最多显示5条置顶消息
		topMessages = MsApplication.getInstance().getHelper()
				.getRoomChats(lastTimestamp, 5, 0, true);
		topAdapter = new TopPagerAdapter(this, getActivity(), topMessages);

		guidePager = (ViewPager) findView(R.id.guidePages);
		// The limit of 5 matches the pinned fetch limit, so every pinned page stays alive in the
		// pager.
		guidePager.setOffscreenPageLimit(5);
		guidePager.setOnPageChangeListener(new PageChangeListener(this));
		guidePager.setAdapter(topAdapter);
		pageCount = topAdapter.getCount();

		dotView = (DotView) findView(R.id.dot);
		dotView.setCount(pageCount);

		if (topMessages.size() > 0) {
			chatTopView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onResult(MessageType type, Object params) {
		if (type == MessageType.Text || type == MessageType.Face) {
			if (params.equals("")) {
				Toast.makeText(getActivity(), "发送信息不能为空", Toast.LENGTH_SHORT)
						.show();
			} else {
				// A checked pin box sends with top=1, which marks the message as pinned.
				if (msgTopCheckBox.isChecked()) {
					sendMessage(0, params.toString(), 1);
				} else {
					sendMessage(0, params.toString(), 0);
				}
				lastMessage = params.toString();
			}
		}
	}

	private void sendMessage(int targetId, String message, int top) {
		// The "sendMsg" task name is what onMessage matches to recognise this reply.
		ResultHandler request = new ResultHandler(getActivity(), this, "sendMsg");
		request.putExtra("target", "#" + targetId);
		request.putExtra("msg", message);
		request.putExtra("top", top);

		BridgeHandler.getInstance().dispatch(request);

		// Paired with hideProgress at the start of onMessage.
		showProgress();
	}

	@Override
	public void onMessage(int responseCode, Object result, String taskName) {
		hideProgress();

		if (responseCode == 1) {
			if (taskName.equals("sendMsg")) {
				showToast("已发送");
				// Echoes the sent text locally and pins it if the checkbox is still checked when
				// the reply arrives.
				onNewMessage(
						app.getService().createLocalMessage(lastMessage, 0,
								(msgTopCheckBox.isChecked() ? 1 : 0)), true);

			}
		} else if (responseCode == 2) {
			// Response code 2 opens the app's payment screen.
			Intent intent = new Intent(getActivity(), MsApplication.getInstance()
					.getPayActivityClass());
			startActivity(intent);
		} else {
			showToast("发送失败");
		}
	}

	public void onNewMessage(ChatMessage message, Boolean historic) {
		appendProfileTip(message);
		addMessage(message);
	}

	public void addMessage(ChatMessage chatMessage) {
		// After appending, the pinned list is trimmed from the front once it holds more than 4,
		// leaving at most 4 entries.
		if (chatMessage.getTop() == 1) {
			// 置顶消息
			topMessages.add(chatMessage);
			if (topMessages.size() > 4) {
				topMessages.remove(0);
			}
			if (topMessages.size() > 0) {
				chatTopView.setVisibility(View.VISIBLE);
			}
			topAdapter.notifyDataSetChanged();
			pageCount = topAdapter.getCount();
			dotView.setCount(pageCount);
		} else {
			chatMessages.add(chatMessage);

			// Notify listView data changed to update UI
			chatAdapter.notifyDataSetChanged();
			// Keeps the view scrolled to the newest message after an append.
			chatList.setSelection(chatMessages.size());
		}
	}

	private void addHistory(List messages) {
		for (Object message : messages) {
			chatMessages.add(0, (ChatMessage) message);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new MessageHandler(this);

	@Override
	public void handle(JsonMessage obj) {
		Message msg = new Message();
		msg.obj = obj;

		handleIncoming(obj);
	}

	private void handleIncoming(JsonMessage message) {
		// Only type 7 messages, or type 6 messages with room 0, are added to this room.
		if (message.getMsgType() == 7
				|| (message.getMsgType() == 6 && message
						.getRoom() == 0)) {

			chatMessages.add(new ChatMessage(message));
			// Caps the live list at 50: a 51st message drops the oldest, at index 0.
			if (chatMessages.size() > 50) {
				chatMessages.remove(0);
			}

			// 判断是否置顶
			if (message.getOptionParams().getInt("top") == 1) {
				// Trimming happens before the add here, so this path leaves up to 5 pinned
				// entries.
				if (topMessages.size() > 4) {
					topMessages.remove(0);
				}
				topMessages.add(new ChatMessage(message));
			}

			if (topMessages.size() > 0) {
				chatTopView.setVisibility(View.VISIBLE);
			}
		}

		// Adapters and dots are refreshed even when the message type was filtered out.
		chatAdapter.notifyDataSetChanged();
		chatList.setSelection(chatMessages.size());

		topAdapter.notifyDataSetChanged();
		pageCount = topAdapter.getCount();
		dotView.setCount(pageCount);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs the refresh task at once on every resume.
		refreshTask.run();

	}

	@Override
	public void onPause() {
		super.onPause();

		// Cancels any pending post of refreshTask on handler while the fragment is paused.
		handler.removeCallbacks(refreshTask);

	}

	/**
	 * Main-thread handler that refreshTask is scheduled on and removed from.
	 */
	Handler handler = new Handler();
	Runnable refreshTask = new RefreshTask(this);

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Load more chat history
		List messages = MsApplication.getInstance().getHelper()
				.getRoomChats(lastTimestamp, pageSize, 0, false);
		addHistory(messages);
		chatAdapter.notifyDataSetChanged();

		// If the list is still empty, the cursor is left unchanged.
		if (chatMessages.size() > 0) {
			lastTimestamp = ((ChatMessage) chatMessages.get(0)).getTime();
		}
		// Closes the pull-to-refresh header whether or not any rows were added.
		refreshView.onHeaderRefreshComplete();
	}

	private void appendProfileTip(ChatMessage message) {
		// Attaches at most one tip: the first missing profile state checked wins, so the second is
		// checked only when the first is set.
		if (!profile.isProstateOne()) {
			message.setAttachInfo("<u>完整的资料会提高300%25的牵手成功率哦，去完善吧！</u>");
		} else if (!profile.isProstateEight()) {
			message.setAttachInfo("<u>有头像会提高500%25的关注度哦，去上传吧！</u>");
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking the pin box shows the big-horn price, and unchecking it restores the hint
		// initViews chose from the sex value.
		if (isChecked) {
			moneyTips.setText("消耗1个大喇叭=300金币");
		} else {
			if (this.profile.getSex() == 384) {
				moneyTips.setText("消耗1个小喇叭=15金币");
			} else {
				moneyTips.setText("");
			}
		}
	}

}

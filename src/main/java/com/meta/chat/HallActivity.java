/*
 * Runs the public chat square: a paged list of room messages from the local helper, plus a pager
 * of pinned ("top") messages with a dot indicator. Messages arrive by three paths: history loaded
 * at start and on pull-to-refresh, pushes from the ice listener through handle, and the user's own
 * sends from SendView. Under app ids "1" and "5", sending stays local for VIP users; otherwise it
 * goes through BridgeHandler "sendMsg", whose success echoes lastMessage locally. The pager
 * auto-scrolls through refreshTask on handler, which starts in onResume and is removed in onPause
 * and finish.
 */
package com.meta.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;
import com.meta.chat.adapter.ChatMessageAdapter;
import com.meta.chat.adapter.ChatRoomTopAdapter;
import com.meta.chat.app.AppUrls;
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

public class HallActivity extends MasterActivity implements
		CompoundButton.OnCheckedChangeListener, MessageListener,
		com.meta.chat.ice.MessageListener, OnHeaderRefreshListener, OnSendActionListener {
	private ListView chatListView;
	private PullToRefreshView refreshView;

	private View chatTopView;
	private View moneyTipsBar;

	ViewPager guidePager;

	List chatMessages;
	ChatMessageAdapter messageAdapter;

	List topMessages;
	ChatRoomTopAdapter topAdapter;

	/**
	 * Paging boundary: it starts at now and moves back to the oldest loaded message after each
	 * page is prepended.
	 */
	long lastTime = System.currentTimeMillis();
	int pageSize = 20;
	boolean loading = false;
	int currentPage = 0;

	String nickName;
	String userId;
	String lastMessage;
	SendView sendView;
	private CheckBox topCheckBox;
	private TextView moneyTips;
	UserProfile currentUser;
	int pageCount;
	int offset;
	Handler handler = new Handler();
	/**
	 * Posted on handler; onResume runs it directly, while onPause and finish remove any pending
	 * post.
	 */
	Runnable refreshTask = new BannerAutoScroll(this);
	DotView dotIndicator;


	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new HallMessageHandler(this);

	@Override
	protected boolean handleBackKey() {
		// With face view state 0 the back key only hides the face view, otherwise it leaves;
		// either way it reports the key as handled.
		if (sendView.getFaceViewState() == 0) {
			sendView.hideFaceView();
		} else {
			finish();
		}
		return true;
	}

	@Override
	protected Boolean shouldTrackPage() {
		return true;
	}

	@Override
	public void finish() {
		// Resets the stored unread counter and stops the banner task and push listener before
		// finishing, then starts MainActivity on the wall page tag.
		new UserAccount(this).putInt("hall_unread", 0);
		handler.removeCallbacks(refreshTask);
		getService().removeListener(this);
		super.finish();
		Intent intent = new Intent(this, MsApplication.getInstance().loadClass(
		"MainActivity"));
		intent.putExtra("tag", MsApplication.getInstance().getWallPageName());
		startActivity(intent);
	}

	@Override
	protected void initData() {
		currentUser = new UserAccount(this).getUserInfo();
		moneyTipsBar = findViewById(ViewIds.moneyTipsBar);
		chatTopView = findViewById(ViewIds.chatTop);
		chatListView = (ListView) findViewById(ViewIds.chatList);
		sendView = (SendView) findViewById(ViewIds.sendView);
		refreshView = (PullToRefreshView) findViewById(ViewIds.freshView);
		topCheckBox = (CheckBox) findViewById(ViewIds.btn_msgTop);
		moneyTips = (TextView) findViewById(ViewIds.moneyTips);
		// Only users whose sex value is 384 see a cost tip, replaced by the red VIP notice under
		// app ids "1" and "5"; everyone else gets an empty tip.
		if (currentUser.getSex() == 384) {
			if ((AppUrls.APP_ID.equals("1") || AppUrls.APP_ID.equals("5"))
					&& currentUser.getSex() == 384) {
				moneyTips.setText("【发言、置顶】需开通vip会员");
				moneyTips.setTextColor(Color.parseColor("#ff0000"));
			} else {
				moneyTips.setText("消耗1个小喇叭=15金币");
			}
		} else {
			moneyTips.setText("");
		}
		topCheckBox.setOnCheckedChangeListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		sendView.setSendEditListener(this);
		sendView.setCallback(null);
		// Registers for pushes delivered to handle; finish removes this listener.
		getService().addListener(this);

		chatListView.setOnTouchListener(new HallTouchListener(this));

		setTitleText("广场");
		setRightButton(StringRes.icon_cart, new HallClickListener(this));

	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_chat_room);
		UserAccount ua = new UserAccount(this);
		userId = ua.getUsername();
		nickName = ua.getUserInfo().getName();

	}

	public void openProfile(View view, ChatMessage chat) {
		UserAccount ua = new UserAccount(this);

		// Opens the sender's profile only when the message's unread value differs from the
		// viewer's sex value.
		if (chat.getUnread() != ua.getUserInfo().getSex()) {
			Intent intent = new Intent(HallActivity.this,
					TaProfileActivity.class);
			intent.putExtra("user", chat.getSender());
			intent.putExtra("name", chat.getAttachment());
			startActivity(intent);
		}
	}

	public void openUserProfile(JsonParams part) {
		String type = part.getString("type");
		UserAccount ua = new UserAccount(this);
		// Only "user" parts whose sex differs from the viewer's open a profile; everything else is
		// ignored.
		if (!type.equals("user") || part.getInt("sex") == ua.getUserInfo().getSex()) {
			return;
		}

		Intent intent = new Intent(HallActivity.this, TaProfileActivity.class);
		intent.putExtra("user", part.getString("username"));
		intent.putExtra("name", part.getString("name"));
		startActivity(intent);

	}

	/**
	 * Same sex as the viewer gives grey #999999; otherwise sex 384 gives #0080ff and any other
	 * value #ff8080.
	 */
	public int getSexColor(JsonParams part) {
		UserAccount ua = new UserAccount(this);
		return part.getInt("sex") == ua.getUserInfo().getSex() ? Color
				.parseColor("#999999") : (part.getInt("sex") == 384 ? Color
						.parseColor("#0080ff") : Color.parseColor("#ff8080"));

	}

	@Override
	protected void initListeners() {

		chatMessages = new LinkedList();
		// prependMessages inserts each result at index 0, so the helper's order is reversed, e.g.
		// [a,b,c] ends as [c,b,a].
		prependMessages(MsApplication.getInstance().getHelper().getRoomChats(lastTime, pageSize, 0, false));
		messageAdapter = new HallAdapter (this, this, chatMessages);

		chatListView.setAdapter(messageAdapter);
		// Selecting position size scrolls the list to its end.
		chatListView.setSelection(chatMessages.size());
		if (chatMessages.size() > 0) {
			lastTime = ((ChatMessage) chatMessages.get(0)).getTime();
		}
		// Fetches at most 5 top messages, using lastTime after it has already moved back to the
		// oldest loaded message.
		topMessages = MsApplication.getInstance().getHelper().getRoomChats(lastTime, 5, 0, true);
		topAdapter = new HallTopAdapter(this, this, topMessages);

		guidePager = (ViewPager) findViewById(ViewIds.guidePages);
		// A limit of 5 keeps up to five top pages alive off screen.
		guidePager.setOffscreenPageLimit(5);
		guidePager.setOnPageChangeListener(new HallPageListener(this));
		guidePager.setAdapter(topAdapter);

		pageCount = topAdapter.getCount();
		dotIndicator = (DotView) findViewById(ViewIds.dot);

		dotIndicator.setCount(pageCount);

		if (topMessages.size() > 0) {
			chatTopView.setVisibility(View.VISIBLE);
		}

	}

	// 发声广场
	@Override
	public void onResult(MessageType type, Object result) {
		// Only Text and Face results are sent; an empty text shows a toast, and a checked box
		// sends with top flag 1.
		if (type == MessageType.Text || type == MessageType.Face) {
			if (result.equals("")) {
				Toast.makeText(this, "发送信息不能为空", Toast.LENGTH_SHORT).show();
			} else {
				if (topCheckBox.isChecked()) {
					sendMessage(0, result.toString(), 1);
				} else {
					sendMessage(0, result.toString(), 0);
				}
				// Kept so onMessage can echo the text as a local message once the server confirms
				// "sendMsg".
				lastMessage = result.toString();

			}
		}
	}

	private void sendMessage(int target, String message, int top) {
		// Under app ids "1" and "5" nothing is sent over the bridge: VIP users get a local
		// message, others the pay page. Other ids dispatch "sendMsg" with target "#0".
		if (AppUrls.APP_ID.equals("1") || AppUrls.APP_ID.equals("5")) {
			if (new UserAccount(this).getUserInfo().isVip()) {
				ChatMessage cm = getService().createLocalMessage(message, 0,
						topCheckBox.isChecked() ? 1 : 0);
				onNewMessage(cm, true);
			} else {
				startActivity(new Intent(this, MsApplication.getInstance()
						.getPayPageClass()));
			}
		} else {
			ResultHandler handler = new ResultHandler(this, this, "sendMsg");
			handler.putExtra("target", "#" + target);
			handler.putExtra("msg", message);
			handler.putExtra("top", top);
			BridgeHandler.getInstance().dispatch(handler);
			showLoadingDialog();
		}
	}

	@Override
	public void onMessage(int code, Object object, String tag) {
		hideProgressDialog();
		// Code 1 with tag "sendMsg" echoes the sent text, code 2 opens the pay activity, and any
		// other code shows a failure toast.
		if (code == 1) {
			if (tag.equals("sendMsg")) {
				showToast("已发送");
				ChatMessage cm = getService().createLocalMessage(lastMessage, 0,
						topCheckBox.isChecked() ? 1 : 0);
				onNewMessage(cm, true);
			}
		} else if (code == 2) {
			startActivity(new Intent(this, MsApplication.getInstance().getPayActivityClass()));
		} else {
			showToast("发送失败");
		}
	}

	public void onNewMessage(ChatMessage cm, Boolean appendTop) {
		addProfileTip(cm);
		addMessage(cm);
	}

	public void addMessage(ChatMessage cm) {
		// Top messages are capped at 4 here: a fifth one drops the oldest, e.g. 4 + 1 = 5, remove
		// index 0, leaving 4.
		if (cm.getTop() == 1) {
			topMessages.add(cm);
			if (topMessages.size() > 4) {
				topMessages.remove(0);
			}
			if (topMessages.size() > 0) {
				chatTopView.setVisibility(View.VISIBLE);
			}
			topAdapter.notifyDataSetChanged();
			pageCount = topAdapter.getCount();
			dotIndicator.setCount(pageCount);
		} else {
			chatMessages.add(cm);
			messageAdapter.notifyDataSetChanged();
			chatListView.setSelection(chatMessages.size());
		}
	}

	private void prependMessages(List temp) {
		for (Object obj : temp) {
			chatMessages.add(0, (ChatMessage) obj);
		}
	}

	@Override
	public void handle(JsonMessage message) {
		Message messageObj = new Message();
		messageObj.obj = message;
		handlePush(message);
	}

	private void handlePush(JsonMessage message) {
		// Accepts type 7 and type 6 only for room 0. The chat list keeps at most 50 by dropping
		// the oldest, and the top list is trimmed before adding, e.g. 5 becomes 4 and then 5
		// again.
		if (message.getMsgType() == 7
				|| (message.getMsgType() == 6 && message
						.getRoom() == 0)) {
			chatMessages.add(new ChatMessage(message));
			if (chatMessages.size() > 50) {
				chatMessages.remove(0);
			}
			JsonParams options = message.getOptionParams();
			if (options.getInt("top") == 1) {
				if (topMessages.size() > 4) {
					topMessages.remove(0);
				}
				topMessages.add(new ChatMessage(message));
			}
			if (topMessages.size() > 0) {
				chatTopView.setVisibility(View.VISIBLE);
			}

		}
		// Both adapters and the dot count refresh on every push, including ignored types.
		messageAdapter.notifyDataSetChanged();
		chatListView.setSelection(chatMessages.size());

		topAdapter.notifyDataSetChanged();
		pageCount = topAdapter.getCount();
		dotIndicator.setCount(pageCount);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshTask.run();
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(refreshTask);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Each pull loads the next pageSize messages older than lastTime, then moves lastTime back
		// to the new oldest message.
		prependMessages(MsApplication.getInstance().getHelper().getRoomChats(lastTime, pageSize, 0, false));
		messageAdapter.notifyDataSetChanged();
		if (chatMessages.size() > 0) {
			lastTime = ((ChatMessage) chatMessages.get(0)).getTime();
		}

		refreshView.onHeaderRefreshComplete();
	}

	private void addProfileTip(ChatMessage cm) {
		// Attaches a profile-completion hint to the outgoing message first, and an avatar hint
		// only when that step is done but the second is not.
		if (!currentUser.isProstateOne()) {
			cm.setAttachInfo("<u>完整的资料会提高300%25的牵手成功率哦，去完善吧！</u>");
		} else if (!currentUser.isProstateEight()) {
			cm.setAttachInfo("<u>有头像会提高500%25的关注度哦，去上传吧！</u>");
		}

	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			moneyTips.setText("消耗1个大喇叭=300金币");
		} else {
			if(currentUser.getSex() == 384){
				moneyTips.setText("消耗1个小喇叭=15金币");
			}
			else{
				moneyTips.setText("");
			}
		}
		// Runs after the branches above, so for app ids "1" and "5" with sex 384 the VIP notice
		// overrides whatever text was just set.
		if ((AppUrls.APP_ID.equals("1") || AppUrls.APP_ID.equals("5"))
				&& currentUser.getSex() == 384) {
			moneyTips.setText("【发言、置顶】需开通vip会员");
			moneyTips.setTextColor(Color.parseColor("#ff0000"));
		}
	}
}

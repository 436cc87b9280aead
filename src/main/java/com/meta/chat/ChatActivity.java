/*
 * Runs one conversation with the user named in the launching intent. initViews reads the partner's
 * name and nickname. initData wires the views and registers this screen with the chat service as
 * both listener and callback; finish undoes that registration. Stored messages load page by page,
 * with older pages put at the top and time markers between gaps of more than five minutes. Status
 * updates and incoming messages are posted to a handler. Sending is gated by checkSendPermission
 * and daily quotas, which offer the shop when they run out.
 */
package com.meta.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.adapter.ChatAdapter;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.QuotaChecker;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.dao.ProfileCache;
import com.meta.chat.ice.MessageCallback;
import com.meta.chat.ice.MessageListener;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.JsonMessage;
import com.meta.chat.model.MessageType;
import com.meta.chat.model.RelationInfo;
import com.meta.chat.model.UserProfile;
import com.meta.chat.util.DialogUtil;
import com.meta.chat.view.GiftPanel;
import com.meta.chat.view.OnHeaderRefreshListener;
import com.meta.chat.view.OnSendActionListener;
import com.meta.chat.view.OnSendResultListener;
import com.meta.chat.view.PullToRefreshView;
import com.meta.chat.view.SendExtraView;
import com.meta.chat.view.SendView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 发信界面
 * 
 */
@SuppressLint("ClickableViewAccessibility")
public class ChatActivity extends MasterActivity implements View.OnClickListener,
		MessageListener, MessageCallback, OnHeaderRefreshListener,
		OnSendResultListener, OnSendActionListener {
	static int count = 0;
	ListView chatList;
	SendView sendView;
	List messages;
	String toUser;
	String nickname;
	ChatAdapter messageAdapter;
	ProfileCache chatAdapterHelper;
	private SendExtraView sendExtraView;
	private PullToRefreshView refreshView;
	int pendingCount = 0;
	RelationInfo relation = null;
	/**
	 * Starts 300000 ms (five minutes) after now and is passed to getChats with pageSize. After
	 * each page fetch it moves to the time of messages.get(0), the oldest entry loaded.
	 */
	long lastTime = System.currentTimeMillis() + 300000L;
	int pageSize = 20;
	@SuppressLint("HandlerLeak")
	private Handler handler = new ChatMessageHandler(this);

	@Override
	protected boolean handleBackKey() {
		// A face view state of 0 makes back close that view instead of leaving; either way the key
		// is consumed.
		if (sendView.getFaceViewState() == 0) {
			sendView.hideFaceView();
		} else {
			finish();
		}
		return true;
	}

	@Override
	protected Boolean shouldTrackPage() {
		// Conversations with admin are left out of page tracking.
		return !toUser.equals("admin");
	};

	@Override
	public void finish() {
		// Reverses the registration made in initData, so the service stops delivering to a
		// finished screen.
		getService().removeListener(this);
		getService().callback = null;
		MsApplication.getInstance().getHelper().setCurrentUser(null);
		super.finish();
	}

	@Override
	protected void initData() {
		chatList = (ListView) findViewById(ViewIds.chatList);
		sendView = (SendView) findViewById(ViewIds.sendView);
		sendExtraView = (SendExtraView) findViewById(ViewIds.sendExtraView);
		refreshView = (PullToRefreshView) findViewById(ViewIds.freshView);
		sendView.setCallback(new ContentsOpenCallback(this));
		setTitleText(nickname);
		refreshView.setOnHeaderRefreshListener(this);
		sendView.setSendEditListener(this);
		sendExtraView.bindHost(this, chatList);
		sendExtraView.setSendExtraListener(this);
		this.findViewById(ViewIds.bt_reply).setOnClickListener(this);
		getService().addListener(this);
		// Also set in initViews; finish clears it again.
		MsApplication.getInstance().getHelper().setCurrentUser(toUser);
		getService().callback = this;
		chatList.setOnItemLongClickListener(new ChatItemLongClickListener(this));
		chatList.setOnTouchListener(new ChatTouchListener(this));
	}

	@Override
	protected void initViews() {
		setContentView(LayoutRes.activity_chat);
		Intent intent = getIntent();
		toUser = intent.getStringExtra("user");
		nickname = intent.getStringExtra("name");
		MsApplication.getInstance().getHelper().setCurrentUser(toUser);
	}

	@Override
	protected void initListeners() {
		messages = new ArrayList();
		// The first page is fetched before the adapter exists. setSelection then scrolls to the
		// last, newest entry.
		addHistory(MsApplication.getInstance().getHelper()
				.getChats(lastTime, pageSize, toUser));
		messageAdapter = new ChatMessageAdapter(this, this, messages, nickname);
		chatList.setAdapter(messageAdapter);
		chatList.setSelection(messages.size());
		if (messages.size() > 0) {
			lastTime = ((ChatMessage) messages.get(0)).getTime();
		}
		UserAccount uc = new UserAccount(this);
		chatAdapterHelper = new ProfileCache(this, uc.getUsername());
		relation = chatAdapterHelper.findRelation(toUser);
		checkSendPermission();
		checkPromptDialog();
	}

	public void checkPromptDialog() {
		// The prompt appears only when the latest message has level 2 and the app id is 2, 3, 4 or
		// 6.
		if (messages.size() > 0
				&& ((ChatMessage) messages.get(messages.size() - 1)).getLevel() == 2) {
			if (AppUrls.APP_ID.equals("2") || AppUrls.APP_ID.equals("3")
					|| AppUrls.APP_ID.equals("4") || AppUrls.APP_ID.equals("6")) {
				showPromptDialog();
			}
		}
	}

	GiftPanel dialog;

	public void showPromptDialog() {
		dialog = new FlowerGiftListener(this, this);
		dialog.show();
	}

	/**
	 * Sends one unit of the gift to the current partner. buy is passed through unchanged, and
	 * GiftResultCallback handles the reply.
	 */
	final void sendGift(String id, String sub, int buy) {
		ResultHandler request = new ResultHandler(this, new GiftResultCallback(
				this), "setGift");
		request.putExtra("username", toUser);
		request.putExtra("name", nickname);
		request.putExtra("title", sub);
		request.putExtra("goodid", id);
		request.putExtra("qty", 1);
		request.putExtra("buy", buy);
		BridgeHandler.getInstance().dispatch(request);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.bt_reply) {
			showTimesUpDialog();
		}
	}

	protected void showTimesUpDialog() {
		// Swaps the input bar for the reply button before asking whether to open the shop.
		this.findViewById(ViewIds.bt_reply).setVisibility(View.VISIBLE);
		sendView.setVisibility(View.GONE);
		DialogUtil
				.showConfirm(this,
						"您今日的发信体验次数已经用完，请购买看信卡与TA畅聊。",
						new OpenShopCallback(this));
	}

	public Boolean checkSendPermission() {
		// admin is always allowed, and no relation record is touched for it.
		if (toUser.equals("admin")) {
			return true;
		}
		// A failed tryChat only shows the dialog; the checks below still decide the result.
		if (!QuotaChecker.tryChat(this)) {
			showTimesUpDialog();
		}
		// With a stored relation, its permission is checked against the daily chat quota. Without
		// one, a new relation keyed by the bridge app key is saved and sending is allowed.
		if (relation != null) {
			if (!QuotaChecker.isWithinDailyChat(this, relation.getPermission())) {
				this.findViewById(ViewIds.bt_reply).setVisibility(View.VISIBLE);
				sendView.setVisibility(View.GONE);
				return false;
			}
		} else {
			relation = new RelationInfo(toUser, BridgeHandler.getInstance()
					.getAppKey());
			chatAdapterHelper.insertRelation(relation);
		}
		return true;
	}

	@Override
	public void onResult(MessageType action, Object obj) {
		if (action == MessageType.ToMore) {
			sendExtraView.setVisibility(View.VISIBLE);
			sendView.setVisibility(View.GONE);
		} else if (action == MessageType.ToText) {
			sendExtraView.setVisibility(View.GONE);
			sendView.setVisibility(View.VISIBLE);
		} else {
			// Any other action is a send. It needs send permission and the avatar check, and an
			// empty string is refused with a toast.
			if (checkSendPermission()
					&& MsApplication.getInstance().checkAvatarUpload(this)) {
				if (obj.equals("")) {
					Toast.makeText(this, "发送信息不能为空", Toast.LENGTH_SHORT).show();
				} else {
					getService().sendMessage(toUser, nickname, obj.toString(),
							this);
				}
			}
		}
	}

	@Override
	public void onStatus(ChatMessage msg, Boolean sync) {
		// Status updates go to the handler with what 0; incoming messages in handle use what 1.
		Message message = new Message();
		message.what = 0;
		message.obj = msg;
		this.dispatchMessage(message);
	}

	/**
	 * Each entry is pushed onto the front, so later entries of history end up above earlier ones.
	 * When the previous time exceeds this one by more than 300000 ms, a marker stamped with the
	 * previous time goes in first. For example, 1,000,000 then 600,000 differ by 400,000, so a
	 * marker for 1,000,000 sits between the two entries. The first entry is compared with the
	 * current top message, or with 0 on an empty list, which adds no marker for positive times.
	 */
	private void addHistory(List history) {
		long tempTime = 0;
		if (messages.size() > 0) {
			tempTime = ((ChatMessage) messages.get(0)).getTime();
		}
		for (ChatMessage msg : (List<ChatMessage>) history) {
			long time = msg.getTime();
			// 相隔超过5分钟时插入一条时间提示
			if (tempTime - time > 300000L) {
				messages.add(0, ChatMessage.createSystemMessage(tempTime));
			}
			messages.add(0, msg);
			// Entries whose state is not 0 are counted in pendingCount.
			if (msg.getState() != 0) {
				this.pendingCount++;
			}
			tempTime = time;
		}
	}

	@Override
	public void handle(JsonMessage msg) {
		// Only type 0 messages whose target is the open conversation's partner are shown here.
		if (msg.getTargetName().equals(toUser)
				&& msg.getMsgType() == 0) {
			Message msgWrapper = new Message();
			msgWrapper.what = 1;
			msgWrapper.obj = new ChatMessage(msg);
			this.dispatchMessage(msgWrapper);
		}
	}

	public void dispatchMessage(Message message) {
		handler.sendMessage(message);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down loads the next older page before lastTime, then moves lastTime back to the new
		// top entry.
		addHistory(MsApplication.getInstance().getHelper()
				.getChats(lastTime, pageSize, toUser));
		messageAdapter.notifyDataSetChanged();
		if (messages.size() > 0) {
			lastTime = ((ChatMessage) messages.get(0)).getTime();
		}
		refreshView.onHeaderRefreshComplete();
	}

	void fillTip(ChatMessage msg) {
		UserAccount uc = new UserAccount(this);
		UserProfile me = uc.getUserInfo();
		// Adds at most one hint: the profile hint first, and the avatar hint only when the profile
		// check already passes.
		if (!me.isProstateOne()) {
			msg.setAttachInfo("<u>完整的资料会提高300%25的牵手成功率哦，去完善吧！</u>");
		} else if (!me.isProstateEight()) {
			msg.setAttachInfo("<u>有头像会提高500%25的关注度哦，去上传吧！</u>");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		sendExtraView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		// Voice playback is stopped when the screen is paused.
		messageAdapter.stopVoice();
		super.onPause();
	}

}

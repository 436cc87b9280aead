/*
 * Runs the background chat connection. login stores the user, prepares local storage, drops any
 * old connection and starts a LoginTask thread, then fetches server config and loads recent room
 * messages. startConnection takes a live Connection, attaches the chat listener and schedules a
 * repeating wakeup alarm that starts this service again, and each start sends a heartbeat or
 * reconnects. notifyListeners passes a message to every registered listener, and sendMessage
 * reports a failed send through a callback carrying a locally saved message. Most methods that
 * read or replace connection are synchronized on the service.
 */
package com.meta.chat.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.ice.ChatListener;
import com.meta.chat.ice.Connection;
import com.meta.chat.ice.MessageCallback;
import com.meta.chat.ice.MessageListener;
import com.meta.chat.ice.ReadyCallback;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.JsonMessage;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.util.Logger;
import com.meta.chat.util.NumberParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MsService extends Service {
	private Connection connection = null;

	Handler mainHandler;

	/**
	 * Raw list of ice MessageListener objects; add and remove are not synchronized, and
	 * notifyListeners iterates over a copy.
	 */
	List listeners = new LinkedList();

	String userId;

	/**
	 * Set true by connect(), which asserts it was false, so a second connect before it is reset
	 * fails when assertions are enabled.
	 */
	boolean connecting;

	ConnectivityManager connectivityManager;

	NetworkInfo networkInfo;

	private BroadcastReceiver networkReceiver = new NetworkReceiver(this);

	@Override
	public void onCreate() {
		super.onCreate();
		mainHandler = new Handler();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(networkReceiver, filter);

		CrashHandler.getInstance().uploadCrashLogs();
		LogWriter.getInstance().flush();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new ServiceBinder(this);
	}

	/**
	 * Order matters: the helper is set up for this user first, disconnect() clears connection so
	 * the assertion in connect() holds, and config and recent data load after the login thread has
	 * started.
	 */
	public void login(String userId) {
		this.userId = userId;
		MsApplication.getInstance().getHelper().init(getApplicationContext(), userId);
		disconnect();
		connect(this.userId);
		fetchConfig();
		loadRecentData();
	}

	public MessageCallback callback;

	public synchronized void sendVisit(String webGuid) {
		if (connection != null) {
			// Does nothing while there is no connection.
			connection.send(webGuid, "#visit", new EmptySendCallback(this));
		}
	}

	public synchronized void sendMessage(String webGuid, String userId,
			String content, MessageCallback callback, int... messageType) {
		// The optional trailing argument picks the message kind, e.g. sendMessage(g, u, text, cb)
		// gives 0 and sendMessage(g, u, text, cb, 2) gives 2.
		int msgType = 0;
		if (messageType.length > 0) {// 用来区分文本和语音的发送类型
			msgType = messageType[0];
		}
		if (connection != null) {
			SendMessageCallback sendCallback = new SendMessageCallback(this,
					webGuid, userId, content, msgType, callback);
			// When the content holds both marker phrases, a fixed answer text is sent instead,
			// while the SendMessageCallback is still built with the original content.
			if (content.contains("hi，对于") && content.contains("我的选择是")) {
				connection.send(webGuid, "同城追爱答案", sendCallback);
			} else {
				connection.send(webGuid, content, sendCallback);
			}
		} else {
			// Without a connection the message is still saved locally with state 2 and reported as
			// failed, to the given callback first, otherwise to the service-wide one.
			ChatMessage message = createMessage(webGuid, userId, content,
					2, msgType);
			if (callback != null) {
				callback.onStatus(message, false);
			} else if (this.callback != null) {
				this.callback.onStatus(message, false);
			}
		}
	}

	public boolean isAppInForeground() {
		final String packageName;
		final Context context = getApplicationContext();
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		packageName = context.getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// A null process list counts as background.
		if (appProcesses == null) {
			return false;
		}
		for (RunningAppProcessInfo process : appProcesses) {
			if (process.processName.equals(packageName)
					&& process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public void showNotification(JsonMessage json, Bitmap bigBitmap) {
		// The display text is used as both title and body.
		String chatText = json.buildDisplayText();
		String title = chatText;
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent();
		intent.setClass(this, MsApplication.getInstance().getMainActivityClass());
		// Tag type 5 takes user and name from the tag fields; msgType 1 routes to a private chat
		// (to=1), 0 to a group chat (to=2), and a tag type 5 message with any other msgType also
		// gets to=1.
		if (json.getTagType() == 5) {// 活动信息
			intent.putExtra("user", json.getTagTitle());
			intent.putExtra("name", json.getTagSubtitle());
		} else {
			intent.putExtra("user", json.getTargetName());
			intent.putExtra("name", json.getName());
		}
		if (json.getMsgType() == 1) {
			// 私聊记录
			intent.putExtra("to", 1);
		} else if (json.getMsgType() == 0) {
			// 聊天组记录
			intent.putExtra("to", 2);
		} else if (json.getTagType() == 5) {
			// 活动信息
			intent.putExtra("to", 1);
		}
		// The fixed request code 100 with FLAG_CANCEL_CURRENT replaces any earlier pending intent,
		// so a tap delivers only the latest extras.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 100,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		Notification.Builder builder = new Notification.Builder(this)
				.setAutoCancel(true).setOnlyAlertOnce(true)
				.setContentIntent(contentIntent)
				.setWhen(System.currentTimeMillis());
		builder.setSmallIcon(DrawableResources.ic_launcher);
		builder.setContentTitle(title);
		builder.setContentText(title);
		// With a bitmap, a custom layout replaces the standard title and text view.
		if (bigBitmap != null) {
			RemoteViews rvNotify = new RemoteViews(getPackageName(),
					LayoutRes.nt_remote_view);
			rvNotify.setTextViewText(ViewIds.nt_msg, json.buildDisplayText());
			rvNotify.setImageViewBitmap(ViewIds.nt_pic, bigBitmap);
			builder.setContent(rvNotify);
		}
		Notification notification = builder.build();
		// 接收消息获取配置，允许声音 == 0
		int result = new UserAccount(this).getInt("tip_ring", 0);
		// tip_ring defaults to 0, so sound is on unless the account has stored another value.
		if (result == 0)
			notification.defaults = Notification.DEFAULT_SOUND;
		// Id 1 is also cancelled by clearNotification(), so each message overwrites the previous
		// notification and disconnect removes it.
		manager.notify(1, notification);
	}

	@Override
	public synchronized void onStart(Intent intent, int flags) {
		reconnect();
	}

	/**
	 * Not synchronized itself; its callers here, onStart and connectionClosed, hold the service
	 * lock. With no connection and no user yet it does nothing.
	 */
	final void reconnect() {
		if (connection == null) {
			if (userId != null)
				connect(userId);
		} else {
			connection.heartbeat();
		}
	}

	/** A connection that closed by itself (a failed heartbeat) is dropped, and the user logs in again. */
	final synchronized void connectionClosed() {
		// Only a connection that reports itself closed is replaced; an open one is left alone.
		if (connection != null && connection.isClosed()) {
			connection = null;
			reconnect();
		}
	}

	public synchronized void disconnect() {
		if (connection != null) {
			connection.close();
			connection = null;
			clearNotification();
		}
	}

	public synchronized void connect(String userId) {
		// Assertions run only when enabled; otherwise a second call simply starts another
		// LoginTask.
		assert connection == null;
		assert !connecting;
		connecting = true;

		// The login runs on its own thread, so this synchronized method returns at once.
		new Thread(new LoginTask(this, userId)).start();
	}

	public void addListener(MessageListener listener) {
		listeners.add(listener);
	}

	public void removeListener(MessageListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Hands a message to a snapshot of the listeners, so that one may remove itself meanwhile.
	 */
	final void notifyListeners(JsonMessage message) {
		for (MessageListener listener : (List<MessageListener>) new ArrayList(listeners)) {
			listener.handle(message);
		}
	}

	/**
	 * Saves the record synchronously through the helper, then posts SaveMessageTask to the main
	 * thread; a kind of 0 or below leaves the ChatMessage default.
	 */
	public ChatMessage createMessage(String fromId, String userId,
			String content, int state, int kind) {
		ChatMessage message = new ChatMessage(fromId, userId, content);
		message.setState(state);
		if (kind > 0) {
			message.setKind(kind);// 用来区分文本和语音
		}
		MsApplication.getInstance().getHelper().saveChatRecord(message);
		mainHandler.post(new SaveMessageTask(this, message));
		return message;
	}

	/**
	 * Builds a room message from the stored account's username, name and sex, gives it state 1 and
	 * saves it as a room chat.
	 */
	public ChatMessage createLocalMessage(String content, int state, int kind) {
		UserAccount acc = new UserAccount(this);
		ChatMessage message = new ChatMessage(acc.getUsername(), acc
				.getUserInfo().getName(), content, acc.getUserInfo()
				.getSex(), 0, kind);
		message.setState(1);
		MsApplication.getInstance().getHelper().saveRoomChat(message);
		return message;
	}

	private ReadyCallback chatListener = new LoginErrorHandler(this);

	private ChatListener messageListener = new ServiceChatListener(this);

	/**
	 * Copies the field into a final local, so the posted ServiceStartTask keeps the listener it
	 * was given.
	 */
	final synchronized void notifyChatListener(final String userGuid) {
		if (chatListener != null) {
			final ReadyCallback listener = chatListener;
			mainHandler.post(new ServiceStartTask(this, listener));
		}
	}

	/**
	 * Stores the connection, cancels any earlier alarm, then schedules a repeating
	 * ELAPSED_REALTIME_WAKEUP alarm that starts this service with refresh=true; e.g. an interval
	 * of 60000 first fires one minute from now and then every minute.
	 */
	synchronized void startConnection(Connection connection) {
		this.connection = connection;
		cancelRefreshAlarm();
		connection.addListener(messageListener, false);
		Intent intent = new Intent(this, MsService.class);
		intent.putExtra("refresh", true);
		PendingIntent alarmSender = PendingIntent.getService(this, 0, intent, 0);
		long interval = this.connection.getInterval();
		long triggerAt = SystemClock.elapsedRealtime() + interval;
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt,
				interval, alarmSender);
	}

	private void cancelRefreshAlarm() {
		Intent intent = new Intent(this, MsService.class);
		intent.putExtra("refresh", true);
		// Built exactly as in startConnection, so it matches and cancels that alarm.
		PendingIntent alarmSender = PendingIntent.getService(this, 0, intent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(alarmSender);
	}

	private void clearNotification() {
		cancelRefreshAlarm();
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(1);
	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in onCreate before the connection is closed.
		unregisterReceiver(networkReceiver);
		disconnect();
		super.onDestroy();
	}

	List recentMsgs;

	/**
	 * A null result from the helper leaves recentMsgs empty.
	 */
	private void loadRecentData() {
		recentMsgs = new ArrayList();
		if (MsApplication.getInstance().getHelper()
				.getRoomChatsByType(1000) != null) {
			recentMsgs.addAll(MsApplication.getInstance().getHelper()
					.getRoomChatsByType(1000));
		}
		UserAccount acc = new UserAccount(this);
		sliceRoomMsgs = acc.getConfig("sliceroommsgs");
		// topcount falls back to 15 when it is missing or not a number.
		topCount = NumberParser.parseInt(acc.getConfig("topcount"), 15);
		// run() is called directly, not posted, so ChatRoomMsgsTask runs on the caller's thread.
		sliceLoader.run();
	}

	String sliceRoomMsgs;
	int topCount = 15;

	/**
	 * The current time becomes an hour.minute float, e.g. 14:05 gives 14.05, and the first slice
	 * with start < 14.05 < end wins, bounds excluded. An empty config makes parseSlices return
	 * null, whose iterator call throws and is caught, giving null.
	 */
	final TimeRangeConfig findSliceAt(String configStr) {
		try {
			String currentTime = DisplayUtil.formatDate(
					System.currentTimeMillis(), "HH.mm");
			float currTime = NumberParser.parseFloat(currentTime, 0.0F);

			List slices = parseSlices(configStr);
			Iterator it = slices.iterator();
			while (it.hasNext()) {
				TimeRangeConfig sl = (TimeRangeConfig) it.next();
				if (currTime > sl.getStartHour() && currTime < sl.getEndHour()) {
					return sl;
				}
			}
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Splits on ';' into one TimeRangeConfig per item; returns null for empty input or when any
	 * item fails to parse, never a partial list.
	 */
	public List parseSlices(String configStr) {
		try {
			if (!TextUtils.isEmpty(configStr)) {
				String[] items = configStr.split(";");
				List slices = new LinkedList();
				for (String item : items) {
					TimeRangeConfig range = new TimeRangeConfig(this, item);
					slices.add(range);
				}
				return slices;
			}
		} catch (Exception e) {
		}
		return null;
	}

	Runnable sliceLoader = new ChatRoomMsgsTask(this);
	int topOffset = 0;

	/**
	 * The config request goes through the bridge dispatcher, with ConfigMessageHandler taking the
	 * reply.
	 */
	private void fetchConfig() {
		ResultHandler errorHandler = new ResultHandler(this, new ConfigMessageHandler(this),
				"getConfig");
		BridgeHandler.getInstance().dispatch(errorHandler);
	}

	/**
	 * Each change posts a CachePreloadTask to the main thread.
	 */
	final void notifyNetChange(String netType) {
		mainHandler.post(new CachePreloadTask(this));
	}

	/**
	 * Returns "wifi", the lower-cased extra info for a mobile network, or "" when there is no
	 * network, the type is another one, or any step throws, including a null extra info.
	 */
	public String getNetType() {
		try {
			Context ctx = MsApplication.getInstance().getService();
			ConnectivityManager connectivityManager = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return "";
			}
			NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
			if (networkinfo == null) {
				return "";
			}
			String result = networkinfo.getTypeName().toLowerCase();
			if (result.equals("wifi")) {
				return "wifi";
			} else if (result.equals("mobile")) {
				return networkinfo.getExtraInfo().toLowerCase();
			}
		} catch (Exception ex) {
			Logger.error("getNetType", ex.toString());
		}
		return "";
	}
}

/*
 * Robolectric tests of the one-to-one chat and the public hall, between 010seed0001 on this device
 * and 010seed0002 on a listening Connection. setUp prepares the app through StandIns and keeps the
 * stub BackendServer. Most tests go through open, which logs in, starts the listener whose
 * received texts fill heard, and builds ChatActivity for 010seed0002. Helpers find messages in the
 * activity's own list and build their rows through the list's adapter, and type fills the text box
 * and taps send. The assertions check state 1 for a message that went out and state 2 for one that
 * failed.
 */
package com.meta.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;
import com.meta.chat.cache.ByteCache;
import com.meta.chat.cache.FileStore;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.ice.Connection;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.JsonParams;
import com.meta.chat.model.UserProfile;
import com.meta.chat.stub.BackendServer;
import com.meta.chat.view.ChoiceListDialog;
import com.meta.chat.view.PullToRefreshView;
import com.meta.chat.view.SendExtraView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A chat between 小雨 (this device) and 阿杰 (another device), and the public hall. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	private Application app;
	private BackendServer backend;
	/**
	 * Filled by the listening connection while the test polls it, hence the synchronized wrapper.
	 */
	private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
	private Connection other;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StandIns.pointApp(app);
		backend = StandIns.backend();
	}

	@After
	public void tearDown() {
		if (other != null) {
			other.close();
		}
	}

	private ChatActivity open(String me) throws Exception {
		StandIns.logIn(app, me);
		other = StandIns.listen("010seed0002", heard);
		Intent intent = new Intent(app, ChatActivity.class).putExtra("user", "010seed0002").putExtra("name", "阿杰");
		return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
	}

	private boolean heard(String part) {
		return StandIns.contains(heard, part);
	}

	private ChatMessage last(ChatActivity chat) {
		// Throws on an empty list, so callers first wait for a message count.
		return (ChatMessage) chat.messages.get(chat.messages.size() - 1);
	}

	private ChatMessage sent(ChatActivity chat, String content) {
		// Loops over a copy because the activity may add messages while the loop runs; gives the
		// first match, or null when none has that content.
		for (Object m : new ArrayList<Object>(chat.messages)) {
			if (((ChatMessage) m).getContent().equals(content)) {
				return (ChatMessage) m;
			}
		}
		return null;
	}

	/** The row of the message as the list shows it. */
	private View row(ChatActivity chat, ChatMessage message) {
		ListView list = chat.chatList;
		// Passing null as convertView makes the adapter build a fresh row for the message's
		// current position.
		return list.getAdapter().getView(chat.messages.indexOf(message), null, list);
	}

	private void type(ChatActivity chat, String text) {
		((android.widget.TextView) chat.findViewById(ViewIds.textbox)).setText(text);
		chat.findViewById(ViewIds.send).performClick();
	}

	@Test
	public void readsTheConversationAndPagesBackOnPullDown() throws Exception {
		StandIns.logIn(app, "010seed0001");
		// no conversation is open, as when an earlier chat screen has paused
		MsApplication.getInstance().getHelper().setCurrentUser(null);
		long now = System.currentTimeMillis();
		for (int i = 0; i < 25; i++) {
			ChatMessage m = new ChatMessage("010seed0002", "阿杰", "第" + i + "句");
			m.setState(0);
			// Times run from 25 minutes ago up to 1 minute ago, one minute apart, so entry 0 is
			// the oldest and entry 24 the newest.
			m.setTime(now - (25 - i) * 60000L);
			MsApplication.getInstance().getHelper().saveChatRecord(m);
			MsApplication.getInstance().getHelper().saveIncomingChat(app, m, 1);
		}
		assertEquals(25, MsApplication.getInstance().getHelper().getUnreadCount());
		Intent intent = new Intent(app, ChatActivity.class).putExtra("user", "010seed0002").putExtra("name", "阿杰");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		// The screen opens with the newest 20 of the 25, and a header pull loads the older five.
		assertEquals(20, chat.messages.size());
		assertEquals("第24句", last(chat).getContent());
		chat.onHeaderRefresh((PullToRefreshView) chat.findViewById(ViewIds.freshView));
		assertEquals(25, chat.messages.size());
		assertEquals("第0句", ((ChatMessage) chat.messages.get(0)).getContent());
		// a message in the open conversation clears its unread count
		type(chat, "在的");
		StandIns.waitFor(() -> chat.messages.size() == 26);
		assertEquals(0, MsApplication.getInstance().getHelper().getUnreadCount());
	}

	@Test
	public void sendsTextFacesPicturesAndVoiceAndResendsAFailedMessage() throws Exception {
		ChatActivity chat = open("010seed0001");
		type(chat, "你好");
		StandIns.waitFor(() -> heard("你好") && sent(chat, "你好") != null);
		// State 1 once the server has taken the message.
		assertEquals(1, last(chat).getState());

		chat.sendView.insertFace(com.base.app.DrawableResources.e003);
		chat.findViewById(ViewIds.send).performClick();
		StandIns.waitFor(() -> heard("\ue003"));

		SendExtraView extra = (SendExtraView) chat.findViewById(ViewIds.sendExtraView);
		File picture = new File(app.getCacheDir(), "photo.png");
		Files.copy(getClass().getResourceAsStream("/stub-files/P0003a.png"), picture.toPath());
		// A gallery result that carries the picture's Uri makes the view send it, and it arrives
		// as a picture message whose key id starts with F.
		extra.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		StandIns.waitFor(() -> heard("utype::picture;keyid::F"));
		// a gallery that answers without a picture sends nothing
		extra.onActivityResult(0, Activity.RESULT_OK, new Intent());

		View mic = extra.findViewById(ViewIds.text_mic);
		mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Pressing the mic starts a recording file with the .amr suffix in the FileStore folder;
		// the test writes AMR header bytes into it so the file has content.
		File[] recordings = new File(FileStore.getInstance(app).getPath()).listFiles((d, n) -> n.endsWith(".amr"));
		Files.write(recordings[0].toPath(), "#!AMR\n voice".getBytes("UTF-8"));
		Thread.sleep(1200); // a voice note must last over a second
		// The lift, with event time 2000, ends the recording and sends it as an audio message.
		mic.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 0, 0, 0));
		StandIns.waitFor(() -> heard("utype::audio;keyid::F"));

		// With the service disconnected, the next message fails with state 2 and its row shows the
		// resend icon.
		MsApplication.getInstance().getService().disconnect();
		type(chat, "还在吗");
		StandIns.waitFor(() -> sent(chat, "还在吗") != null);
		ChatMessage failed = sent(chat, "还在吗");
		assertEquals(2, failed.getState());
		View resend = row(chat, failed).findViewById(ViewIds.reSend);
		assertEquals(View.VISIBLE, resend.getVisibility());
		// the failed row recycled for a sent message loses the resend icon
		View recycled = chat.chatList.getAdapter().getView(chat.messages.indexOf(sent(chat, "你好")), row(chat, failed), chat.chatList);
		assertEquals(View.GONE, recycled.findViewById(ViewIds.reSend).getVisibility());
		MsApplication.getInstance().getService().connect("010seed0001");
		// the service holds the new connection once it has set its refresh alarm again
		android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		StandIns.waitFor(() -> !shadowOf(alarms).getScheduledAlarms().isEmpty());
		// The row was built before reconnecting; its resend button sends the failed message
		// through the new connection.
		resend.performClick();
		StandIns.waitFor(() -> heard("还在吗"));
	}

	@Test
	public void afterTheChatServerRestartsTheHeartbeatLogsInAgainAndAFailedMessageIsResent() throws Exception {
		ChatActivity chat = open("010seed0001");
		// The chat server is replaced by a new one, and the listener is reconnected to it.
		StandIns.stopChat();
		com.meta.chat.stub.ChatServer server = StandIns.chat();
		other.close();
		other = StandIns.listen("010seed0002", heard);
		type(chat, "还在吗");
		StandIns.waitFor(() -> sent(chat, "还在吗") != null && sent(chat, "还在吗").getState() == 2);
		android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Trigger time of the current refresh alarm, kept to notice when the service has set a new
		// one.
		long firstRefresh = shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs();
		// the refresh alarm, as the system delivers it; the service holds its new connection once
		// it has set that alarm again
		MsApplication.getInstance().getService().onStart(new Intent().putExtra("refresh", true), 0);
		StandIns.waitFor(() -> server.isOnline("010seed0001") && shadowOf(alarms).peekNextScheduledAlarm() != null
				&& shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() != firstRefresh);
		row(chat, sent(chat, "还在吗")).findViewById(ViewIds.reSend).performClick();
		StandIns.waitFor(() -> heard("还在吗"));
	}

	@Test
	public void aUsedUpFreeQuotaStopsSendingAndOffersThePayPage() throws Exception {
		StandIns.logIn(app, "010seed0002");
		// A chat count of 5 for the day is the used-up quota: the screen opens with the send bar
		// hidden, the reply button shown and a dialog whose left button leads to the pay package
		// page.
		new UserAccount(app).getDailyCounter().setCount("chat", 5);
		Intent intent = new Intent(app, ChatActivity.class).putExtra("user", "010seed0001").putExtra("name", "小雨");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		assertEquals(View.GONE, chat.sendView.getVisibility());
		assertEquals(View.VISIBLE, chat.findViewById(ViewIds.bt_reply).getVisibility());
		shadowOf(app).clearNextStartedActivities();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_btn_left).performClick();
		assertEquals(MsApplication.getInstance().getPayPackageClass().getName(),
				StandIns.started(app).getComponent().getClassName());
	}

	@Test
	public void receivesLiveMessagesPlaysVoiceAndShowsPictures() throws Exception {
		ChatActivity chat = open("010seed0001");
		other.send("010seed0001", "晚上好", null);
		StandIns.waitFor(() -> chat.messages.size() == 1 && last(chat).getContent().equals("晚上好"));

		// A voice message arrives as a u tag whose opt names the audio type and its key id.
		other.send("010seed0001", "<u opt=utype::audio;keyid::V0002a></u>", null);
		StandIns.waitFor(() -> chat.messages.size() == 2);
		// The downloaded voice file's name in FileStore comes from ByteCache.toFileName over the
		// key's URL; registering it with 3000 ms and no delay lets the shadow player prepare it.
		String voiceFile = FileStore.getInstance(app).getPath() + "/"
				+ ByteCache.toFileName(UserProfile.buildTypeUrl("V0002a"));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceFile), new ShadowMediaPlayer.MediaInfo(3000, 0));
		View voice = row(chat, last(chat)).findViewById(ViewIds.rec_audio);
		voice.performClick();
		// The voice row's background animation runs while it plays, and the tap has fetched the
		// file.
		StandIns.waitFor(() -> ((AnimationDrawable) voice.getBackground()).isRunning());
		assertTrue(new File(voiceFile).exists());

		other.send("010seed0001", "<u opt=utype::picture;keyid::P0003a></u>", null);
		StandIns.waitFor(() -> chat.messages.size() == 3);
		shadowOf(app).clearNextStartedActivities();
		row(chat, last(chat)).findViewById(ViewIds.rec_img).performClick();
		Intent viewer = StandIns.started(app);
		assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
		// The alum extra ends in a comma, stripped before it is parsed as JSON; its item names the
		// picture's key.
		assertEquals("P0003a", new JsonParams(viewer.getStringExtra("alum").replaceAll(",$", "")).getString("item"));

		// a shared chapter's row recycled for a plain text keeps no tap of its own
		other.send("010seed0001", "<u opt=utype::sharebook;url::" + UserProfile.buildTypeUrl("V0002a") + ";name::第一章></u>", null);
		StandIns.waitFor(() -> chat.messages.size() == 4);
		View shared = row(chat, last(chat));
		// Row 0, a plain text, is built into the shared chapter's recycled view; clearing started
		// services first shows that tapping its content starts nothing.
		View plain = chat.chatList.getAdapter().getView(0, shared, chat.chatList);
		shadowOf(app).clearStartedServices();
		plain.findViewById(ViewIds.chatcontent).performClick();
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	/** Long-presses a row and picks copy. */
	private void copy(ChatActivity chat, View row) {
		// Position 0 is passed whatever row is given; entry 0 of the long-press menu is copy.
		chat.chatList.getOnItemLongClickListener().onItemLongClick(chat.chatList, row, 0, 0);
		ChoiceListDialog menu = (ChoiceListDialog) ShadowDialog.getLatestDialog();
		((AdapterView) StandIns.find(menu.getWindow().getDecorView(), ListView.class)).performItemClick(null, 0, 0);
	}

	@Test
	public void copiesMessagesAndOpensProfilesAndTheBookList() throws Exception {
		ChatActivity chat = open("010seed0001");
		other.send("010seed0001", "周末见", null);
		StandIns.waitFor(() -> chat.messages.size() == 1);
		type(chat, "好的");
		StandIns.waitFor(() -> chat.messages.size() == 2);

		// Row 0 is the received message and the last row the sent one, so both directions are
		// copied.
		View received = row(chat, (ChatMessage) chat.messages.get(0));
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		copy(chat, received);
		assertEquals("周末见", clipboard.getText().toString());
		copy(chat, row(chat, last(chat)));
		assertEquals("好的", clipboard.getText().toString());

		shadowOf(app).clearNextStartedActivities();
		// The received row's head opens the partner's profile, the sent row's head the user's own.
		received.findViewById(ViewIds.head_ta).performClick();
		Intent profile = StandIns.started(app);
		assertEquals(TaProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("010seed0002", profile.getStringExtra("user"));
		row(chat, last(chat)).findViewById(ViewIds.head_me).performClick();
		assertEquals(MyProfileActivity.class.getName(), StandIns.started(app).getComponent().getClassName());

		// The book list opens for the chat partner, with that partner's id and name.
		chat.findViewById(ViewIds.bookPlay).performClick();
		Intent books = StandIns.started(app);
		assertEquals(ContentsActivity.class.getName(), books.getComponent().getClassName());
		assertEquals("010seed0002", books.getStringExtra("username"));
		assertEquals("阿杰", books.getStringExtra("name"));
	}

	@Test
	public void theHallShowsItsRoomPostsAndTakesPushes() throws Exception {
		StandIns.logIn(app, "010seed0001");
		shadowOf(app).clearNextStartedActivities();
		// two posts pushed on this run; at the next start the service hands them on one at a time
		for (String text : new String[] { "早上好", "今天真冷" }) {
			MsApplication.getInstance().getHelper().saveRoomState("{'msg':'" + text + "','msgtype':7,"
					+ "'taname':'010seed0003','name':'晓晓','sex':385,'sendtime':'2026/12/13 08:00:00',"
					+ "'options':{'top':'0','room':'0'},'parts':\"{'type':'text','text':'" + text + "'}\"}");
		}
		// Logging in again is the next start that hands on the two saved posts.
		StandIns.logIn(app, "010seed0001");
		other = StandIns.listen("010seed0002", heard);
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		// Ten seconds of main-looper time let the service hand on both saved posts before the
		// counts are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, hall.topMessages.size());
		assertEquals(1, hall.chatMessages.size());
		assertEquals(View.VISIBLE, hall.findViewById(ViewIds.chatTop).getVisibility());

		((android.widget.TextView) hall.findViewById(ViewIds.textbox)).setText("大家好");
		hall.findViewById(ViewIds.send).performClick();
		StandIns.waitFor(() -> heard("大家好"));
		StandIns.waitFor(() -> hall.chatMessages.size() == 2);

		// Gives 010seed0002 15 credits on the backend, then posts to the hall through the
		// backend's send call, where target %230 is the URL-encoded #0.
		backend.credit("010seed0002", 15);
		StandIns.call("send", "apikey=010seed0002", "target=%230", "msg=有人一起吃饭吗", "top=0");
		StandIns.waitFor(() -> hall.chatMessages.size() == 3);
		assertEquals("有人一起吃饭吗", ((ChatMessage) hall.chatMessages.get(2)).getContent());

		// a mention after text that HTML escapes marks the name itself
		com.meta.chat.view.RichText post = new com.meta.chat.view.RichText(hall, null);
		post.setText(java.util.Arrays.asList(new JsonParams("{'type':'text','text':'a&b'}"), new JsonParams("{'type':'user','text':'晓晓'}")));
		android.text.Spanned shown = (android.text.Spanned) post.getText();
		// The first clickable span is the mention.
		Object mention = shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class)[0];
		assertEquals("@晓晓", shown.subSequence(shown.getSpanStart(mention), shown.getSpanEnd(mention)).toString().trim());
	}
}

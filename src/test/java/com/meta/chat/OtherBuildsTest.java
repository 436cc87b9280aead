/*
 * Robolectric tests build the screens of the other builds directly, not through MainActivity,
 * after setUp has reset the app and logged 阿杰 in. They feed a fake accelerometer reading, press
 * buttons, dialogs and list rows, and then check views, toasts, played sounds, vibration, stored
 * settings and the stub backend's calls and replies. build() asserts that an intent targets the
 * expected class before it builds the activity, so a wrong navigation fails at that point. Tests
 * that need to see what 晓晓 receives open a listening connection with StandIns.listen and close it
 * in a finally block.
 */
package com.meta.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.base.app.R;
import com.meta.chat.app.MsApplication;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The screens of the app's other builds (the drift-bottle build's beach, the shake builds' home,
 * history and pages), each started as its build starts it, here as 阿杰 on his device.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherBuildsTest {
	private Application app;
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StandIns.pointFreshApp(app);
		backend = StandIns.backend();
		// Only the login's side effects are used; the returned intent is dropped, and the
		// activities below are built without it.
		StandIns.logIn(app, "010seed0002");
		// The queue starts empty, so StandIns.started returns only what each test's own actions
		// start.
		shadowOf(app).clearNextStartedActivities();
	}

	private <T extends Activity> T build(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static SensorEvent jolt() {
		// The reading has 20 on the x axis on top of the 9.8 of gravity on z, and each test passes
		// it to onSensorChanged to stand for a shake.
		return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 20f, 0f, 9.8f }).build();
	}

	@Test
	public void shakingFindsSomeoneWhoShookTooAndKeepsThemInTheHistory() throws Exception {
		// 晓晓 shakes first, so 阿杰's shake has someone to match.
		StandIns.call("Shake", "apikey=010seed0003");
		ShakeChatActivity shake = Robolectric.buildActivity(ShakeChatActivity.class).setup().get();
		shake.onSensorChanged(jolt());
		StandIns.waitFor(() -> shake.userNameView.getText().toString().equals("晓晓"));
		assertEquals(View.VISIBLE, shake.userInfoLayout.getVisibility());
		assertTrue(backend.calls.contains("Shake"));
		// A match also vibrates the device and plays the shake sound.
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);
		assertTrue(shadowOf(shake.soundPool).wasResourcePlayed(R.raw.weichat_audio));

		shake.userInfoLayout.performClick();
		Intent profile = StandIns.started(app);
		assertEquals(TaProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("010seed0003", profile.getStringExtra("user"));

		// The history icon opens ShakeHistoryActivity, whose list keeps the one match, and a row
		// opens that user's profile.
		shake.findViewById(R.id.view_icon_get).performClick();
		ShakeHistoryActivity history = build(ShakeHistoryActivity.class, StandIns.started(app));
		AdapterView list = (AdapterView) history.findViewById(R.id.wallList);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals("010seed0003", StandIns.started(app).getStringExtra("user"));
	}

	@Test
	public void nobodyElseShakingAsksToShakeAgain() throws Exception {
		ShakeChatActivity shake = Robolectric.buildActivity(ShakeChatActivity.class).setup().get();
		shake.onSensorChanged(jolt());
		StandIns.waitFor(() -> "没有摇到，再摇一次吧！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		// With no match, the user card stays hidden.
		assertEquals(View.GONE, shake.userInfoLayout.getVisibility());
	}

	@Test
	public void theEarlierShakeScreenShowsItsLinesWhileShaking() {
		ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
		shake.onSensorChanged(jolt());
		StandIns.waitFor(() -> shake.topLine.getVisibility() == View.VISIBLE);
		// The lines are shown while shaking and hidden again once the shaking flag clears.
		StandIns.waitFor(() -> !shake.shaking && shake.topLine.getVisibility() == View.GONE);
		assertTrue(shadowOf(shake.soundPool).wasResourcePlayed(R.raw.weichat_audio));
	}

	@Test
	public void myPageShowsMyGoldAndOpensThePayPagesAndSettings() throws Exception {
		backend.credit("010seed0002", 12);
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		// The gold label is filled in later, so the test waits for the 12 credited above.
		StandIns.waitFor(() -> ((TextView) me.findViewById(R.id.tv_gold_amount)).getText().toString().equals("12个金币"));
		assertEquals("阿杰", ((TextView) me.findViewById(R.id.userNameTitle)).getText().toString());
		me.findViewById(R.id.letter_monthly).performClick();
		// The pay targets come from MsApplication, so each build can supply its own pay classes.
		assertEquals(MsApplication.getInstance().getPayPackageClass().getName(), StandIns.started(app).getComponent().getClassName());
		me.findViewById(R.id.gold_amount).performClick();
		assertEquals(MsApplication.getInstance().getPayActivityClass().getName(), StandIns.started(app).getComponent().getClassName());
		me.getWindow().getDecorView().findViewById(R.id.top_right_button).performClick();
		assertEquals(SettingsActivity.class.getName(), StandIns.started(app).getComponent().getClassName());
	}

	@Test
	public void theMessageListOpensAConversation() {
		ChatMessage m = new ChatMessage("010seed0003", "晓晓", "在吗");
		// Saving one incoming chat from 晓晓 gives the message list exactly one row.
		MsApplication.getInstance().getHelper().saveIncomingChat(app, m, 1);
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		AdapterView list = (AdapterView) messages.findViewById(R.id.taList);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent chat = StandIns.started(app);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("010seed0003", chat.getStringExtra("user"));
		// The conversation opens with both the username and the display name as extras.
		assertEquals("晓晓", chat.getStringExtra("name"));
	}

	@Test
	public void theSettingsPageOpensFeedbackAndKeepsTheRingChoice() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.feedback).performClick();
		assertEquals(FeedbackActivity.class.getName(), StandIns.started(app).getComponent().getClassName());
		settings.findViewById(R.id.tipVoiceMode).performClick();
		// Choosing item 1 in the ring dialog is stored at once as tip_ring 1 in UserAccount.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals(1, new UserAccount(app).getInt("tip_ring", 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void theUsersIFollowAreListedAndOpenTheirProfiles() throws Exception {
		StandIns.call("setUser", "apikey=010seed0002", "username=010seed0003", "type=0");
		// another man, whom the wall would not show him
		StandIns.call("regist", "username=010seed0009", "password=010se", "sex=384");
		StandIns.call("setUser", "apikey=010seed0002", "username=010seed0009", "type=0");
		AttenActivity atten = Robolectric.buildActivity(AttenActivity.class).setup().get();
		AdapterView list = (AdapterView) atten.findViewById(R.id.wallList);
		// Both followed users are listed, and the first row is 晓晓.
		StandIns.waitFor(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 0, 0);
		Intent profile = StandIns.started(app);
		assertEquals(TaProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("010seed0003", profile.getStringExtra("user"));
	}

	@Test
	public void theHallAsATabShowsTheRoomAndPosts() throws Exception {
		// The list is synchronized because the test thread polls it while the connection from
		// listen fills it.
		java.util.List<String> heard = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
		com.meta.chat.ice.Connection other = StandIns.listen("010seed0003", heard);
		try {
			ChatMessage earlier = new ChatMessage("010seed0003", "晓晓", "早", 385, 0, 0);
			// A room message saved in advance makes the hall start with one message.
			MsApplication.getInstance().getHelper().saveRoomChat(earlier);
			android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
			HallFragment hall = new HallFragment();
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commit();
			// Running the pending transaction now attaches the fragment, so its views and
			// chatMessages exist before the assertion.
			host.getSupportFragmentManager().executePendingTransactions();
			assertEquals(1, hall.chatMessages.size());

			// Gold is credited before the post; once sent, the post reaches 晓晓's listener and
			// becomes the hall's second message.
			backend.credit("010seed0002", 15);
			((TextView) hall.findView(R.id.textbox)).setText("大家好");
			hall.findView(R.id.send).performClick();
			StandIns.waitFor(() -> StandIns.contains(heard, "大家好"));
			StandIns.waitFor(() -> hall.chatMessages.size() == 2);

			// %23 is the URL encoding of '#'; 晓晓's post arrives from the backend as the third
			// message.
			StandIns.call("send", "apikey=010seed0003", "target=%230", "msg=欢迎", "top=0");
			StandIns.waitFor(() -> hall.chatMessages.size() == 3);
			assertEquals("欢迎", ((ChatMessage) hall.chatMessages.get(2)).getContent());
		} finally {
			other.close();
		}
	}

	@Test
	public void aBottleThrownFromTheBeachIsAtSeaForSomeoneElse() throws Exception {
		BeachActivity beach = Robolectric.buildActivity(BeachActivity.class).setup().get();
		beach.findViewById(R.id.view_icon_send).performClick();
		Dialog write = ShadowDialog.getLatestDialog();
		((TextView) write.findViewById(R.id.et_uname)).setText("海的那边");
		write.findViewById(R.id.btn_ok).performClick();
		// The sending animation shows while the bottle is in flight and hides once the reply comes
		// back.
		assertEquals(View.VISIBLE, beach.sendingBottle.getVisibility());
		StandIns.waitFor(() -> beach.sendingBottle.getVisibility() == View.GONE && backend.calls.contains("sendBottle"));
		String found = StandIns.call("getBottle", "apikey=010seed0003");
		// Fetching as 晓晓 returns the thrown bottle, and the reply carries the message text and the
		// thrower's username.
		assertTrue(found, found.startsWith("1\n") && found.contains("海的那边") && found.contains("010seed0002"));
	}

	@Test
	public void aFishedBottleIsAnsweredToItsThrowerOrThrownBack() throws Exception {
		java.util.List<String> heard = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
		com.meta.chat.ice.Connection other = StandIns.listen("010seed0003", heard);
		try {
			// 晓晓 throws two bottles, so the first fish and the second fish each get one.
			StandIns.call("sendBottle", "apikey=010seed0003", "msg=有人吗");
			StandIns.call("sendBottle", "apikey=010seed0003", "msg=还有我");
			BeachActivity beach = Robolectric.buildActivity(BeachActivity.class).setup().get();
			beach.findViewById(R.id.view_icon_get).performClick();
			StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottleDetailDialog);
			Dialog first = ShadowDialog.getLatestDialog();
			assertEquals("晓晓", ((TextView) first.findViewById(R.id.dialog_title)).getText().toString());
			assertEquals("有人吗", ((TextView) first.findViewById(R.id.text)).getText().toString());
			((TextView) first.findViewById(R.id.et_info)).setText("我在");
			first.findViewById(R.id.btn_ok).performClick();
			// The answer reaches 晓晓's connection as a JSON message whose msgtype is 2.
			StandIns.waitFor(() -> StandIns.contains(heard, "\"msg\":\"我在\",\"msgtype\":2"));

			beach.findViewById(R.id.view_icon_get).performClick();
			// Waits for the dialog of the second bottle before pressing cancel on it.
			StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != first);
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
			// Waits until setBottle has been recorded twice before fetching as 小雨.
			StandIns.waitFor(() -> java.util.Collections.frequency(backend.calls, "setBottle") == 2);
			String found = StandIns.call("getBottle", "apikey=010seed0001");
			// The bottle that was thrown back is at sea again and can be fished by another user.
			assertTrue(found, found.contains("还有我") && found.contains("010seed0003"));
		} finally {
			other.close();
		}
	}

	@Test
	public void fishingAnEmptySeaSaysSo() {
		BeachActivity beach = Robolectric.buildActivity(BeachActivity.class).setup().get();
		beach.findViewById(R.id.view_icon_get).performClick();
		StandIns.waitFor(() -> app.getString(R.string.str_empty).equals(ShadowToast.getTextOfLatestToast()));
		// An empty sea hides the fishing icon again after showing the toast.
		assertEquals(View.GONE, beach.fishingIcon.getVisibility());
	}

	@Test
	public void aBottleThatComesInFloatsOnTheBeachUntilOpened() throws Exception {
		BeachActivity beach = Robolectric.buildActivity(BeachActivity.class).setup().get();
		// A bottle addressed to 阿杰 arrives while the beach is open and floats there as one child
		// of bottleGroup.
		StandIns.call("setBottle", "apikey=010seed0003", "username=010seed0002", "msg=收到了吗", "type=1");
		StandIns.waitFor(() -> beach.bottleGroup.getChildCount() == 1);
		assertEquals("收到“晓晓”的瓶子", beach.msgView.getText().toString());
		beach.msgView.performClick();
		// Tapping the notice hides it and opens the bottle's text in a dialog.
		assertEquals(View.GONE, beach.msgTipLayout.getVisibility());
		assertEquals("收到了吗", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());

		BeachActivity again = Robolectric.buildActivity(BeachActivity.class).setup().get();
		// A fresh beach screen still shows the unopened bottle, so it outlives the first screen;
		// tapping it removes it and opens BottleDetailDialog.
		assertEquals(1, again.bottleGroup.getChildCount());
		again.bottleGroup.getChildAt(0).performClick();
		assertEquals(0, again.bottleGroup.getChildCount());
		assertTrue(ShadowDialog.getLatestDialog() instanceof BottleDetailDialog);
	}

	@Test
	public void theBeachPlaysItsSoundUntilTurnedOffOpensMessagesAndMyPageAndClosesOnASecondBack() {
		BeachActivity beach = Robolectric.buildActivity(BeachActivity.class).setup().get();
		StandIns.waitFor(() -> shadowOf(beach.soundPool).wasResourcePlayed(R.raw.bg));
		beach.musicIcon.performClick();
		// Tapping the music icon turns the background sound off, stored as tip_ring 1, and swaps
		// the icon to its off drawable.
		assertEquals(1, new UserAccount(app).getInt("tip_ring", 0));
		assertEquals(R.drawable.yyg, shadowOf(beach.musicIcon.getDrawable()).getCreatedFromResId());
		beach.findViewById(R.id.view_icon_msg).performClick();
		assertEquals(MessageActivity.class.getName(), StandIns.started(app).getComponent().getClassName());
		beach.findViewById(R.id.view_icon_my).performClick();
		assertEquals(MeActivity.class.getName(), StandIns.started(app).getComponent().getClassName());
		android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
		beach.onKeyDown(back.getKeyCode(), back);
		// The first back only warns, and only the second back finishes the beach.
		assertTrue(!beach.isFinishing());
		beach.onKeyDown(back.getKeyCode(), back);
		assertTrue(beach.isFinishing());
	}

	@Test
	public void theBeachOffersANewVersionForDownload() throws Exception {
		// A newer version is published, so opening the beach offers it for download in an
		// AlertDialogBuilder dialog.
		backend.publishUpdate(2, new byte[] { 1 }, "");
		Robolectric.buildActivity(BeachActivity.class).setup();
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.meta.chat.view.AlertDialogBuilder);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_left).performClick();
		Intent service = shadowOf(app).getNextStartedService();
		// Other services may start first, so the queue is drained until UpdateService's intent
		// comes up.
		while (!service.getComponent().getClassName().equals(com.meta.chat.app.UpdateService.class.getName())) {
			service = shadowOf(app).getNextStartedService();
		}
	}
}

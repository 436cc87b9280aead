package com.meta.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.ice.Connection;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.SortableItem;
import com.meta.chat.stub.BackendServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The first start (registration), later starts (login) and chatting through the chat server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Application app;
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StandIns.pointApp(app);
		backend = StandIns.backend();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// A new id per test makes the backend see an unknown device, which leads to registration.
		shadowOf(tm).setDeviceId("dev" + System.nanoTime());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the splash screen as the launcher does and returns the screen it opens next. */
	private Intent startApp() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// This moves the main looper 3 s forward, so work the splash screen posts with a delay
		// gets to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return StandIns.started(app);
	}

	private RegistActivity openRegistration() {
		Intent regist = startApp();
		assertEquals(RegistActivity.class.getName(), regist.getComponent().getClassName());
		return Robolectric.buildActivity(RegistActivity.class, regist).setup().get();
	}

	@Test
	public void firstStartRegistersAndTheNextStartLogsStraightIn() throws Exception {
		RegistActivity regist = openRegistration();
		regist.findViewById(ViewIds.button_female).performClick();
		((CheckBox) regist.findViewById(ViewIds.cbAgree)).setChecked(true);
		regist.findViewById(ViewIds.start).performClick();
		// This confirms the age dialog unchanged; the birthday check below expects an age of 22.
		AlertDialog ages = (AlertDialog) ShadowDialog.getLatestDialog();
		ages.findViewById(ViewIds.btn_ok).performClick();

		Intent main = StandIns.started(app);
		assertEquals(MsApplication.getInstance().getMainActivityClass().getName(),
				main.getComponent().getClassName());
		String username = new UserAccount(app).getUsername();
		JSONObject account = backend.account(username);
		assertEquals(385, account.getInt("sex"));
		assertEquals(2026 - 22, Integer.parseInt(account.getString("birthday").substring(0, 4)));

		// A second start must reach the main screen without another login call. The count is taken
		// before the start and compared after it.
		int logins = Collections.frequency(backend.calls, "login");
		assertEquals(MsApplication.getInstance().getMainActivityClass().getName(),
				startApp().getComponent().getClassName());
		assertEquals(logins, Collections.frequency(backend.calls, "login"));
	}

	@Test
	public void registrationWithoutAgreeingToTheTermsSendsNothing() {
		RegistActivity regist = openRegistration();
		regist.findViewById(ViewIds.button_male).performClick();
		regist.findViewById(ViewIds.start).performClick();
		// Without the terms box checked, no regist call is made and no dialog stays open.
		assertFalse(backend.calls.contains("regist"));
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void twoAccountsExchangeAMessage() throws Exception {
		// A stored seeded username turns this start into a login instead of a registration.
		new UserAccount(app).setUsername("010seed0001");
		Intent main = startApp();
		assertEquals(MsApplication.getInstance().getMainActivityClass().getName(), main.getComponent().getClassName());
		// The other device sends only once the chat server has this user online.
		StandIns.waitFor(() -> {
			try {
				return StandIns.chat().isOnline("010seed0001");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});

		// This is wrapped because the listener's adds and the waits here may run on different
		// threads.
		List<String> heard = Collections.synchronizedList(new ArrayList<String>());
		Connection other = StandIns.listen("010seed0002", heard);
		try {
			other.send("010seed0001", "你好，周末有空吗", null);
			StandIns.waitFor(() -> !MsApplication.getInstance().getHelper().getTas().isEmpty());
			// In a conversation item, the title holds the other user, the content the nickname,
			// the icon the last text and the count the unread messages.
			SortableItem conversation = (SortableItem) MsApplication.getInstance().getHelper().getTas().get(0);
			assertEquals("010seed0002", conversation.getTitle());
			assertEquals("阿杰", conversation.getContent());
			assertEquals("你好，周末有空吗", conversation.getIcon());
			assertEquals(1, conversation.getCount());

			MsApplication.getInstance().getService().sendMessage("010seed0002", "阿杰", "有空呀", null);
			StandIns.waitFor(() -> !heard.isEmpty());
			assertTrue(heard.get(0).contains("有空呀"));
			// The +1 ms keeps messages stamped in this millisecond, because the time bound is
			// exclusive.
			StandIns.waitFor(() -> MsApplication.getInstance().getHelper()
					.getChats(System.currentTimeMillis() + 1, 10, "010seed0002").size() == 2);
			List<ChatMessage> history = MsApplication.getInstance().getHelper()
					.getChats(System.currentTimeMillis() + 1, 10, "010seed0002");
			assertEquals("有空呀", history.get(0).getContent());
			assertEquals(1, history.get(0).getState());
			assertNotNull(history.get(1).getContent());
		} finally {
			// This closes the other device even when an assertion fails.
			other.close();
		}
	}
}

/*
 * Robolectric tests of the main screen's four pager tabs (wall, messages, meets and settings), and
 * of opening a chat from a notification's extras. setUp gives each test a fresh app and the stub
 * BackendServer. open logs in as a seed user, builds MainActivity from the intent the login
 * returns and runs 100 ms of the main looper. count reads an AdapterView's adapter size, and badge
 * finds the TextView with the same tab_item_icon id that TitleIndicator.setBadge uses, inside one
 * tab of the pagerindicator bar.
 */
package com.meta.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;
import com.meta.chat.app.UpdateService;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.JsonMessage;
import com.meta.chat.model.SortableItem;
import com.meta.chat.stub.BackendServer;
import com.meta.chat.util.SpinnerUtils;
import com.meta.chat.view.AlertDialogBuilder;
import com.meta.chat.view.ChoiceListDialog;
import com.meta.chat.view.CustomSpinner;
import com.meta.chat.view.MeetListView;
import com.meta.chat.view.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The main screen and its four tabs, as the app opens them after the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private Application app;
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StandIns.pointFreshApp(app);
		backend = StandIns.backend();
	}

	/** Starts the app logged in as the user and opens the main screen it leads to. */
	private MainActivity open(String username) {
		Intent main = StandIns.logIn(app, username);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// Lets work posted during start run before the test touches the views.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return activity;
	}

	private int count(View list) {
		return ((AdapterView) list).getAdapter().getCount();
	}

	private TextView badge(MainActivity main, int tab) {
		ViewGroup bar = (ViewGroup) main.findViewById(com.base.app.R.id.pagerindicator);
		// tab is the tab's child index in the bar.
		return (TextView) bar.getChildAt(tab).findViewById(ViewIds.tab_item_icon);
	}

	@Test
	public void wallBrowsesPagesSearchesSortsAndOpensAProfile() throws Exception {
		// Twenty-eight extra users give the wall more than one page.
		for (int i = 0; i < 28; i++) {
			StandIns.call("regist", "username=wall" + i, "password=wall0", "sex=385", "age=24");
		}
		MainActivity main = open("010seed0002");
		View grid = main.findViewById(ViewIds.wallGrid);
		// The first page shows 24 users, and a footer pull brings the grid to 30.
		StandIns.waitFor(() -> count(grid) == 24);
		WallFragment wall = (WallFragment) main.adapter.getItem(0);
		wall.onFooterRefresh((PullToRefreshView) main.findViewById(ViewIds.freshView));
		StandIns.waitFor(() -> count(grid) == 30);

		main.findViewById(ViewIds.search).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		SpinnerUtils.selectByText((CustomSpinner) search.findViewById(ViewIds.as), "23");
		// The main looper runs between the two spinner choices, so work posted by the first choice
		// is done before the second.
		shadowOf(Looper.getMainLooper()).idle();
		SpinnerUtils.selectByText((CustomSpinner) search.findViewById(ViewIds.ae), "23");
		search.findViewById(ViewIds.startSearch).performClick();
		StandIns.waitFor(() -> count(grid) == 1);
		assertEquals("晓晓", ((com.meta.chat.model.UserProfile) ((AdapterView) grid).getAdapter().getItem(0)).getName());
		// a search that finds nobody shows nobody
		main.findViewById(ViewIds.search).performClick();
		search = ShadowDialog.getLatestDialog();
		SpinnerUtils.selectByText((CustomSpinner) search.findViewById(ViewIds.as), "19");
		shadowOf(Looper.getMainLooper()).idle();
		SpinnerUtils.selectByText((CustomSpinner) search.findViewById(ViewIds.ae), "19");
		search.findViewById(ViewIds.startSearch).performClick();
		// A search with no match empties the grid instead of keeping the earlier result.
		StandIns.waitFor(() -> count(grid) == 0);

		// Records a type 0 entry from 010seed0002 about 010seed0001 on the backend; sort option 1
		// then lists only 010seed0001.
		StandIns.call("setUser", "apikey=010seed0002", "username=010seed0001", "type=0");
		wall.sortPopup.onItemClick(null, null, 1, 1);
		StandIns.waitFor(() -> count(grid) == 1 && ((com.meta.chat.model.UserProfile) ((AdapterView) grid)
				.getAdapter().getItem(0)).getUsername().equals("010seed0001"));

		((AdapterView) grid).performItemClick(null, 0, 0);
		Intent profile = StandIns.started(app);
		assertEquals(TaProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("010seed0001", profile.getStringExtra("user"));
		assertEquals("小雨", profile.getStringExtra("name"));
	}

	@Test
	public void messagesListConversationsAndVisitorsOpenChatsAndDelete() {
		MainActivity main = open("010seed0001");
		long now = System.currentTimeMillis();
		for (String from : new String[] { "010seed0002", "010seed0003" }) {
			ChatMessage m = new ChatMessage(from, from.equals("010seed0002") ? "阿杰" : "晓晓", "在吗");
			// The times are now and now + 1, so 010seed0003's conversation is newer and comes
			// first, as the click at position 0 shows.
			m.setTime(now++);
			MsApplication.getInstance().getHelper().saveIncomingChat(app, m, 1);
		}
		MsApplication.getInstance().getHelper().saveVisit("010seed0003", "晓晓", false);
		shadowOf(Looper.getMainLooper()).idle();

		main.pager.setCurrentItem(1);
		View conversations = main.findViewById(ViewIds.taList);
		// Two conversations and one visitor, with a badge of 2 on the messages tab.
		StandIns.waitFor(() -> count(conversations) == 2 && count(main.findViewById(ViewIds.visitList)) == 1);
		StandIns.waitFor(() -> badge(main, 1).getText().toString().equals("2"));
		assertEquals(View.VISIBLE, badge(main, 1).getVisibility());

		((AdapterView) conversations).performItemClick(null, 0, 0);
		Intent chat = StandIns.started(app);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("010seed0003", chat.getStringExtra("user"));

		AdapterView list = (AdapterView) conversations;
		// The long-press menu's first action deletes the conversation, leaving 010seed0002 and a
		// badge of 1.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ChoiceListDialog menu = (ChoiceListDialog) ShadowDialog.getLatestDialog();
		AdapterView actions = StandIns.find(menu.getWindow().getDecorView(), ListView.class);
		assertEquals("删除对话", actions.getAdapter().getItem(0).toString());
		actions.performItemClick(null, 0, 0);
		StandIns.waitFor(() -> count(conversations) == 1);
		assertEquals("010seed0002", ((SortableItem) list.getAdapter().getItem(0)).getTitle());
		StandIns.waitFor(() -> badge(main, 1).getText().toString().equals("1"));
	}

	@Test
	public void meetsListTheCitysAndMine() {
		MainActivity main = open("010seed0001");
		main.pager.setCurrentItem(2);
		MeetListView city = (MeetListView) main.findViewById(ViewIds.meetCityListView);
		StandIns.waitFor(() -> count(city) == 2);
		main.findViewById(ViewIds.myMeet).performClick();
		MeetListView mine = (MeetListView) main.findViewById(ViewIds.meetMyListView);
		assertEquals(0, count(mine));

		// A system message with options meet 1 marks the meets tab with NEW.
		JsonMessage invited = new JsonMessage("{'msg':'有人约你','taname':'admin','name':'小秘书','msgtype':0,"
				+ "'sendtime':'2026/12/13 10:00:00','options':{'meet':'1'}}");
		main.handle(invited);
		assertEquals("NEW", badge(main, 2).getText().toString());
		assertEquals(View.VISIBLE, badge(main, 2).getVisibility());
	}

	@Test
	public void settingsShowTheAccountAndDownloadAnUpdate() throws Exception {
		MainActivity main = open("010seed0003");
		main.pager.setCurrentItem(3);
		assertTrue(((TextView) main.findViewById(ViewIds.iuseridtxt)).getText().toString().contains("10"));
		byte[] apk = "new version of the app".getBytes("UTF-8");
		// Publishes version 2 with these bytes; the update button's check finds it and shows a
		// dialog whose left button starts the download service.
		backend.publishUpdate(2, apk, "修复了一些问题");
		main.findViewById(ViewIds.update).performClick();
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogBuilder);
		ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_btn_left).performClick();

		Intent download = shadowOf(app).getNextStartedService();
		// Other services may start first, so starts are skipped until UpdateService's.
		while (!download.getComponent().getClassName().equals(UpdateService.class.getName())) {
			download = shadowOf(app).getNextStartedService();
		}
		Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
		// The download is saved as UPDATE_2.apk in downloadDir and must match the published bytes
		// exactly.
		File file = new File(UpdateService.downloadDir, "UPDATE_2.apk");
		StandIns.waitFor(file::exists);
		assertTrue(java.util.Arrays.equals(apk, java.nio.file.Files.readAllBytes(file.toPath())));
	}

	@Test
	public void aNotificationsExtrasOpenTheChatOnAFreshStart() {
		// The app has already started once; a new main screen with to=2 and a partner's extras
		// opens that chat directly.
		open("010seed0001");
		Intent fromNotification = new Intent(app, MainActivity.class).putExtra("to", 2)
				.putExtra("user", "010seed0002").putExtra("name", "阿杰");
		Robolectric.buildActivity(MainActivity.class, fromNotification).setup();
		Intent chat = StandIns.started(app);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("010seed0002", chat.getStringExtra("user"));
		assertEquals("阿杰", chat.getStringExtra("name"));
	}
}

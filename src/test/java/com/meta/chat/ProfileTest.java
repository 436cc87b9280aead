/*
 * Tests another account's profile screen under Robolectric. Account 010seed0002 is logged in, and
 * account 010seed0003 is connected through StandIns.listen, so whatever is sent to it lands in the
 * heard list. Before each test, setUp points the app at the backend, logs in and starts listening;
 * tearDown closes that connection. Each test opens the profile through open(), which waits until
 * userInfo is set. It then drives taps, dialogs and started intents, and checks the views, the
 * backend's account JSON, or what the listener heard. menu and giveARose wrap the dialog flows
 * that several tests share.
 */
package com.meta.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.ArrayResources;
import com.base.app.ViewIds;
import com.meta.chat.ice.Connection;
import com.meta.chat.stub.BackendServer;
import com.meta.chat.view.AlertDialogBuilder;
import com.meta.chat.view.ChoiceListDialog;
import com.meta.chat.view.CircleBorderView;
import com.meta.chat.view.PraiseDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Another user's profile as the wall opens it: 阿杰 looks at 晓晓, who listens on another device. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	private Application app;
	private BackendServer backend;
	/**
	 * Shared between the listening connection that fills it and the test thread that searches it
	 * through heard(String), hence the synchronized wrapper.
	 */
	private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
	private Connection other;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StandIns.pointApp(app);
		backend = StandIns.backend();
		// The viewer logs in before the viewed account starts listening, so the profile is opened
		// as 010seed0002.
		StandIns.logIn(app, "010seed0002");
		// Kept in a field only so tearDown can close it after every test, including ones that
		// fail.
		other = StandIns.listen("010seed0003", heard);
	}

	@After
	public void tearDown() {
		other.close();
	}

	private TaProfileActivity open() {
		// The extras name the account to show and its display name; chatOpensTheConversation
		// checks that the same pair is passed on to the chat screen.
		Intent intent = new Intent(app, TaProfileActivity.class).putExtra("user", "010seed0003").putExtra("name", "晓晓");
		TaProfileActivity profile = Robolectric.buildActivity(TaProfileActivity.class, intent).setup().get();
		// setup() can return before the profile data has arrived, so every test waits for userInfo
		// before reading views filled from it.
		StandIns.waitFor(() -> profile.userInfo != null);
		return profile;
	}

	private String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private boolean heard(String part) {
		return StandIns.contains(heard, part);
	}

	private void menu(TaProfileActivity profile, int item) {
		// The same button opens one list for both report and block: position 0 opens the report
		// screen and position 1 toggles blocking, as the tests below use it.
		profile.findViewById(ViewIds.blacklistReport).performClick();
		ChoiceListDialog menu = (ChoiceListDialog) ShadowDialog.getLatestDialog();
		// The list is found inside the dialog's decor view and clicked with a null view, with
		// position and id both set to item.
		AdapterView actions = StandIns.find(menu.getWindow().getDecorView(), ListView.class);
		actions.performItemClick(null, item, item);
	}

	@Test
	public void showsTheProfileAndTheNextUserAndTellsOfTheVisit() {
		TaProfileActivity profile = open();
		// These values come from the 010seed0003 account as the backend holds it.
		assertEquals("160cm", text(profile, ViewIds.tv_title_height));
		assertEquals("升级VIP会员可见 ", text(profile, ViewIds.tv_contact_info));
		assertEquals(View.VISIBLE, profile.findViewById(ViewIds.lay_info_ta).getVisibility());
		// the avatar, two album photos and the slot that asks for more
		assertEquals(4, ((AdapterView) profile.findViewById(ViewIds.gv_alum)).getAdapter().getCount());
		// Opening the profile also notifies the viewed account, which the listener receives as a
		// message containing "#visit".
		StandIns.waitFor(() -> heard("#visit"));

		// The next button reloads the same activity with another account, so the test waits on
		// userId instead of on a new screen.
		profile.findViewById(ViewIds.btn_next).performClick();
		StandIns.waitFor(() -> profile.userId.equals("010seed0001"));
		assertEquals("163cm", text(profile, ViewIds.tv_title_height));
		assertEquals("小雨", profile.nickName);
	}

	@Test
	public void praiseSendsTheChosenImpression() throws Exception {
		TaProfileActivity profile = open();
		profile.findViewById(ViewIds.btn_praise).performClick();
		PraiseDialog tags = (PraiseDialog) ShadowDialog.getLatestDialog();
		ViewGroup flow = (ViewGroup) tags.findViewById(ViewIds.gv_praise);
		// Child 2 is the third tag in the flow; the next line reads index 2 of arr_women, so the
		// expected text follows the resource instead of being written out.
		flow.getChildAt(2).performClick();
		String impression = app.getResources().getStringArray(ArrayResources.arr_women)[2];
		StandIns.waitFor(() -> heard("【印象】“" + impression));
		// The tag at index 2 is counted under the key "tag2" of the viewed account, going from 0
		// to 1 with this single praise.
		assertEquals(1, backend.account("010seed0003").getJSONObject("tags").getInt("tag2"));
		// After praising, the button's text turns grey, 0xffcccccc.
		assertEquals(0xffcccccc, ((TextView) profile.findViewById(ViewIds.btn_praise)).getCurrentTextColor());
	}

	/** Opens the gift dialog and picks the first gift, which 阿杰 does not own. */
	private void giveARose(TaProfileActivity profile) {
		profile.findViewById(ViewIds.btn_gift).performClick();
		Dialog gifts = ShadowDialog.getLatestDialog();
		AdapterView grid = (AdapterView) gifts.findViewById(ViewIds.goodsList);
		// The gift list loads after the dialog opens, so clicking before both items are there
		// would hit an empty grid.
		StandIns.waitFor(() -> grid.getAdapter().getCount() == 2);
		grid.performItemClick(null, 0, 0);
		// Picking a gift asks for confirmation first; the left button of that AlertDialogBuilder
		// confirms it.
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogBuilder);
		ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_btn_left).performClick();
	}

	@Test
	public void aGiftNotOwnedIsBoughtWithGoldAndGiven() throws Exception {
		// Starts the viewer with 15 gold; the rose costs 10 here, so the balance checked below
		// ends at 15 - 10 = 5.
		backend.credit("010seed0002", 15);
		TaProfileActivity profile = open();
		giveARose(profile);
		StandIns.waitFor(() -> heard("我送了你1个") && heard("玫瑰"));
		JSONObject rose = backend.account("010seed0003").getJSONArray("gifts").getJSONObject(0);
		assertEquals("玫瑰", rose.getString("title"));
		assertEquals(1, rose.getInt("qty"));
		assertEquals(5, backend.account("010seed0002").getInt("balance"));
	}

	@Test
	public void aGiftWithoutGoldOpensThePayPage() throws Exception {
		TaProfileActivity profile = open();
		// Forgets starts recorded during setup, so StandIns.started returns the page opened by the
		// gift and not an earlier one.
		shadowOf(app).clearNextStartedActivities();
		giveARose(profile);
		assertEquals(PayActivity.class.getName(), StandIns.started(app).getComponent().getClassName());
		// With no gold, the flow stops at the pay page and nothing reaches the receiver's gifts.
		assertEquals(0, backend.account("010seed0003").getJSONArray("gifts").length());
	}

	@Test
	public void followAndBlockFollowTheStateAfterEachTap() throws Exception {
		TaProfileActivity profile = open();
		TextView att = (TextView) profile.findViewById(ViewIds.btn_att);
		// The initial label is captured rather than hard-coded, and the second tap must restore it
		// exactly.
		String follow = att.getText().toString();
		att.performClick();
		// The label flips at once, before the backend has recorded the follow; only then does the
		// test wait for the follows array to hold one entry.
		assertEquals("取消关注", att.getText().toString());
		StandIns.waitFor(() -> backend.account("010seed0002").optJSONArray("follows") != null
				&& backend.account("010seed0002").optJSONArray("follows").length() == 1);
		att.performClick();
		assertEquals(follow, att.getText().toString());
		StandIns.waitFor(() -> backend.account("010seed0002").optJSONArray("follows").length() == 0);

		// Position 1 toggles blocking; its label in menuItems switches between "屏蔽" and "取消屏蔽"
		// with each round trip.
		menu(profile, 1);
		StandIns.waitFor(() -> backend.account("010seed0002").optJSONArray("blocks") != null
				&& backend.account("010seed0002").optJSONArray("blocks").length() == 1);
		assertEquals("取消屏蔽", profile.menuItems[1]);
		menu(profile, 1);
		StandIns.waitFor(() -> backend.account("010seed0002").optJSONArray("blocks").length() == 0);
		assertEquals("屏蔽", profile.menuItems[1]);
	}

	@Test
	public void reportSendsTheReasonWithTheReportedUser() throws Exception {
		TaProfileActivity profile = open();
		shadowOf(app).clearNextStartedActivities();
		// Position 0 opens the report screen, which is then built from the recorded intent.
		menu(profile, 0);
		Intent intent = StandIns.started(app);
		assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
		report.feedbackInput.setText("发广告");
		report.findViewById(ViewIds.btn_submit).performClick();
		StandIns.waitFor(report::isFinishing);
		// The report is the last message the backend received. "user" carries the reported account
		// and "username" the reporter.
		JSONObject sent = backend.messages.get(backend.messages.size() - 1);
		assertEquals("010seed0003", sent.getString("user"));
		assertEquals("发广告", sent.getString("msg"));
		assertEquals("010seed0002", sent.getString("username"));
	}

	@Test
	public void moreOfTheProfileAndThePhotosFullScreen() {
		TaProfileActivity profile = open();
		shadowOf(app).clearNextStartedActivities();
		// Tapping the info block starts TaProfileMoreActivity, which shows the same height as the
		// profile.
		profile.findViewById(ViewIds.lay_userinfo).performClick();
		TaProfileMoreActivity more = Robolectric.buildActivity(TaProfileMoreActivity.class, StandIns.started(app)).setup().get();
		assertEquals("160cm", text(more, ViewIds.tv_height));

		((AdapterView) profile.findViewById(ViewIds.gv_alum)).performItemClick(null, 1, 1);
		Intent photos = StandIns.started(app);
		assertEquals(1, photos.getIntExtra("index", -1));
		ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, photos).setup().get();
		assertEquals(3, pager.pageViews.size());
		View page = (View) pager.pageViews.get(1);
		CircleBorderView ring = StandIns.find(page, CircleBorderView.class);
		// Each page shows a CircleBorderView while its picture loads; once it is GONE, the
		// ImageView must hold a drawable.
		StandIns.waitFor(() -> ring.getVisibility() == View.GONE);
		assertFalse(StandIns.find(page, android.widget.ImageView.class).getDrawable() == null);
	}

	@Test
	public void chatOpensTheConversation() {
		TaProfileActivity profile = open();
		shadowOf(app).clearNextStartedActivities();
		profile.findViewById(ViewIds.btn_chat).performClick();
		Intent chat = StandIns.started(app);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("010seed0003", chat.getStringExtra("user"));
		assertEquals("晓晓", chat.getStringExtra("name"));
	}
}

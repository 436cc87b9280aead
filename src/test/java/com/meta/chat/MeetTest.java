/*
 * Robolectric tests drive the meets tab of MainActivity against the stub BackendServer, clicking
 * views found through ViewIds and polling with StandIns.waitFor until a list count, a dialog or a
 * recorded backend call reaches the expected state. setUp resets the app and fetches the backend
 * before each test, and meets() logs in and turns the pager to the meets page before any test
 * touches the meet lists. The tests cover paging and refreshing, joining a meet, paying to unlock
 * who joined, launching a meet through MeetLaunchActivity and MeetEditActivity, and the refused
 * second launch. Assertions read both the views and the stub's calls and meets lists.
 */
package com.meta.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.base.app.ViewIds;
import com.meta.chat.model.UserGroup;
import com.meta.chat.stub.BackendServer;
import com.meta.chat.view.MeetListView;
import com.meta.chat.view.PullToRefreshView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/** The meets tab as the main screen shows it, and the launch screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeetTest {
	private Application app;
	/**
	 * The tests search and count its calls list by request name to prove that a request was sent,
	 * or was not sent again.
	 */
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// each test starts from the seeded accounts
		StandIns.pointFreshApp(app);
		backend = StandIns.backend();
	}

	/** Logs in as the user and shows the meets tab. */
	private MainActivity meets(String username) {
		Intent main = StandIns.logIn(app, username);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// Index 2 is the meets page; the paging test fetches MeetFragment from main.adapter with
		// the same index, so both must change together.
		activity.pager.setCurrentItem(2);
		// Advancing the main looper by 100 ms lets the page change and the work it posts run
		// before the test reads any view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Dropping what the login and setup started leaves the started-activity queue holding only
		// what the test's own clicks start, which StandIns.started then reads.
		shadowOf(app).clearNextStartedActivities();
		return activity;
	}

	private int count(View list) {
		// The cast throws ClassCastException if the id resolves to a view that is not an
		// AdapterView.
		return ((AdapterView) list).getAdapter().getCount();
	}

	private View row(MeetListView list, int position) {
		// Passing no convertView makes the adapter inflate a fresh row, so the row reflects the
		// item's current data rather than a stale on-screen row.
		return list.getAdapter().getView(position, null, list);
	}

	private void confirm() {
		// Waits until a dialog is showing, then presses its left button, which these tests use as
		// the confirming choice.
		StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_btn_left).performClick();
	}

	@Test
	public void pagesThroughMyMeetsAndTheCitysAndRefreshes() throws Exception {
		for (int i = 0; i < 12; i++) {
			StandIns.call("setMeet", "apikey=010seed0003", "subject=约会" + i, "time=周末", "fee=AA制", "plan=散步");
		}
		MainActivity main = meets("010seed0003");
		MeetListView city = (MeetListView) main.findViewById(ViewIds.meetCityListView);
		// The city list starts with the one seeded meet.
		StandIns.waitFor(() -> count(city) == 1);
		main.findViewById(ViewIds.myMeet).performClick();
		MeetListView mine = (MeetListView) main.findViewById(ViewIds.meetMyListView);
		// The first page of my meets holds 10 rows even though 13 exist.
		StandIns.waitFor(() -> count(mine) == 10);
		MeetFragment fragment = (MeetFragment) main.adapter.getItem(2);
		fragment.onFooterRefresh((PullToRefreshView) main.findViewById(ViewIds.meetMyfreshView));
		// A footer refresh appends the next page: 10 plus the remaining 3 gives 13, which is the
		// 12 created above plus the seeded one.
		StandIns.waitFor(() -> count(mine) == 13);
		fragment.onHeaderRefresh((PullToRefreshView) main.findViewById(ViewIds.meetMyfreshView));
		// A header refresh reloads only the first page, so the count drops back to 10 and item 0
		// is the newest meet, 约会11.
		StandIns.waitFor(() -> count(mine) == 10);
		assertEquals("约会11", ((UserGroup) mine.getAdapter().getItem(0)).getString("subject"));
	}

	@Test
	public void joinsAMeetAndOpensAMembersProfile() throws Exception {
		MainActivity main = meets("010seed0003");
		MeetListView city = (MeetListView) main.findViewById(ViewIds.meetCityListView);
		StandIns.waitFor(() -> count(city) == 1);
		// Kept so that its view can later be passed back to the adapter as a recycled row.
		View cityRow = row(city, 0);
		row(city, 0).findViewById(ViewIds.btn_request_meet).performClick();
		StandIns.waitFor(() -> backend.calls.contains("addToMeet"));
		// The request button sends addToMeet, and the item's state then becomes 1, which the
		// button shows as selected.
		StandIns.waitFor(() -> ((UserGroup) city.getAdapter().getItem(0)).getInt("state") == 1);
		assertTrue(row(city, 0).findViewById(ViewIds.btn_request_meet).isSelected());

		// 晓晓's own meet, which 阿杰 joined: a woman sees who joined and opens their profile
		main.findViewById(ViewIds.myMeet).performClick();
		MeetListView mine = (MeetListView) main.findViewById(ViewIds.meetMyListView);
		StandIns.waitFor(() -> count(mine) == 1);
		// a row of the city's meets recycled for my own shows who joined
		assertEquals(View.VISIBLE, mine.getAdapter().getView(0, cityRow, mine).findViewById(ViewIds.meetUsersListbar).getVisibility());
		GridView members = (GridView) row(mine, 0).findViewById(ViewIds.meetUsersList);
		// Clicking the first member starts TaProfileActivity for that member's username.
		members.performItemClick(null, 0, 0);
		Intent profile = StandIns.started(app);
		assertEquals(TaProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("010seed0002", profile.getStringExtra("user"));

	}

	@Test
	public void aManWithoutVipPaysToSeeWhoJoinedHisMeet() throws Exception {
		// 小雨 joins meet 1 first, so 阿杰's own meet has exactly one member to hide behind the lock.
		StandIns.call("addToMeet", "apikey=010seed0001", "id=1");
		MainActivity main = meets("010seed0002");
		main.findViewById(ViewIds.myMeet).performClick();
		MeetListView his = (MeetListView) main.findViewById(ViewIds.meetMyListView);
		StandIns.waitFor(() -> count(his) == 1 && ((UserGroup) his.getAdapter().getItem(0)).getUsers().size() == 1);
		View lock = row(his, 0).findViewById(ViewIds.Lock);
		assertEquals(View.VISIBLE, lock.getVisibility());
		lock.performClick();
		confirm();
		// With no gold, confirming the lock leads to the recharge page instead of buying.
		assertEquals(PayActivity.class.getName(), StandIns.started(app).getComponent().getClassName());
		backend.credit("010seed0002", 10);
		row(his, 0).findViewById(ViewIds.Lock).performClick();
		confirm();
		// With 10 gold credited, the second confirm buys the unlock and the balance falls from 10
		// to 0.
		StandIns.waitFor(() -> backend.account("010seed0002").optInt("balance") == 0);

		// unlocked once: who joined shows and opens as for a VIP, and the lock sells nothing again
		StandIns.waitFor(() -> ((UserGroup) his.getAdapter().getItem(0)).getInt("state") != 0);
		// Taken after the unlock, this count lets the final assertion prove that the clicks below
		// send no further buyMeet.
		int bought = Collections.frequency(backend.calls, "buyMeet");
		View unlocked = row(his, 0);
		assertEquals(View.GONE, unlocked.findViewById(ViewIds.Lock).getVisibility());
		unlocked.findViewById(ViewIds.Lock).performClick();
		((GridView) unlocked.findViewById(ViewIds.meetUsersList)).performItemClick(null, 0, 0);
		assertEquals(TaProfileActivity.class.getName(), StandIns.started(app).getComponent().getClassName());
		assertEquals(bought, Collections.frequency(backend.calls, "buyMeet"));
	}

	@Test
	public void launchesAMeetWithAPickedSubject() throws Exception {
		MainActivity main = meets("010seed0003");
		main.findViewById(ViewIds.launchMeet).performClick();
		// Kept so that the launch screen's result can later be handed back to MainActivity under
		// the same request.
		Intent launchIntent = StandIns.started(app);
		MeetLaunchActivity launch = Robolectric.buildActivity(MeetLaunchActivity.class, launchIntent).setup().get();

		launch.findViewById(ViewIds.et_subject).performClick();
		MeetEditActivity edit = Robolectric.buildActivity(MeetEditActivity.class, StandIns.started(app)).setup().get();
		edit.findViewById(ViewIds.tv_subject_2).performClick();
		// The top-right button returns the picked preset subject as the result extra "subject".
		edit.getWindow().getDecorView().findViewById(ViewIds.top_right_button).performClick();
		String subject = shadowOf(edit).getResultIntent().getStringExtra("subject");
		assertFalse(subject.isEmpty());
		// Results do not flow between activities built separately, so the edit screen's result is
		// passed into the launch screen by hand.
		shadowOf(launch).receiveResult(shadowOf(launch).getNextStartedActivityForResult().intent,
				shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

		launch.findViewById(ViewIds.tv_meet_pay_3).performClick();
		launch.getWindow().getDecorView().findViewById(ViewIds.top_right_button).performClick();
		confirm();
		StandIns.waitFor(launch::isFinishing);
		// The newest entry in backend.meets is the meet just submitted, and its fee is the text of
		// the chosen fee label.
		JSONObject sent = backend.meets.get(backend.meets.size() - 1);
		assertEquals(subject, sent.getString("subject"));
		assertEquals(((android.widget.TextView) launch.findViewById(ViewIds.tv_meet_pay_3)).getText().toString(),
				sent.getString("fee"));

		// Handing the launch result to MainActivity makes my list hold 2 meets, the seeded one and
		// the new one, with the new one first.
		shadowOf(main).receiveResult(launchIntent, shadowOf(launch).getResultCode(), shadowOf(launch).getResultIntent());
		main.findViewById(ViewIds.myMeet).performClick();
		MeetListView mine = (MeetListView) main.findViewById(ViewIds.meetMyListView);
		StandIns.waitFor(() -> count(mine) == 2);
		assertEquals(subject, ((UserGroup) mine.getAdapter().getItem(0)).getString("subject"));
	}

	@Test
	public void aLaunchWithoutAnAvatarLeadsToMyProfile() throws Exception {
		MainActivity main = meets("010seed0001");
		main.findViewById(ViewIds.launchMeet).performClick();
		MeetLaunchActivity launch = Robolectric.buildActivity(MeetLaunchActivity.class, StandIns.started(app)).setup().get();
		// Submitting before any field is filled still reaches the avatar check.
		launch.getWindow().getDecorView().findViewById(ViewIds.top_right_button).performClick();
		// 小雨 has no avatar: the notice's OK leads to her own profile to upload one
		confirm();
		assertEquals(MyProfileActivity.class.getName(), StandIns.started(app).getComponent().getClassName());
	}

	@Test
	public void aSecondLaunchOnTheSameDayIsRefused() throws Exception {
		MainActivity main = meets("010seed0003");
		MeetLaunchActivity launch = null;
		// Baseline, so that only the setMeet calls made by the two launches are counted.
		int before = Collections.frequency(backend.calls, "setMeet");
		for (int i = 0; i < 2; i++) {
			main.findViewById(ViewIds.launchMeet).performClick();
			launch = Robolectric.buildActivity(MeetLaunchActivity.class, StandIns.started(app)).setup().get();
			((android.widget.TextView) launch.findViewById(ViewIds.et_subject)).setText("喝咖啡");
			launch.getWindow().getDecorView().findViewById(ViewIds.top_right_button).performClick();
			confirm();
			// On the second pass the wait below is already true, so this one-second idle is what
			// gives the second submission time to reach the backend.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			StandIns.waitFor(() -> Collections.frequency(backend.calls, "setMeet") > before);
		}
		// Only the first launch adds a setMeet, and the second launch screen stays open instead of
		// finishing.
		assertEquals(before + 1, Collections.frequency(backend.calls, "setMeet"));
		assertFalse(launch.isFinishing());
	}
}

/*
 * Robolectric tests of the audio books: the paged book list, a book's detail page, playing a
 * chapter through VoiceService, and sharing a chapter into a chat. setUp gives each test a fresh
 * app logged in as 010seed0001 and registers both chapter URLs with ShadowMediaPlayer, so the
 * service's player can prepare and play them. The helpers chain the way a user moves through the
 * screens: fromChat opens the list from a chat, open taps a book, chapter builds a chapter's row,
 * and pick taps that row and then, if asked, a menu entry. other is set only by the sharing test
 * and is closed after each test.
 */
package com.meta.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.VoiceService;
import com.meta.chat.ice.Connection;
import com.meta.chat.view.CircleBorderView;
import com.meta.chat.view.PullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The audio books, as 小雨 opens them from the chat with 阿杰 and from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {
	private Application app;
	private Connection other;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StandIns.pointFreshApp(app);
		StandIns.logIn(app, "010seed0001");
		// Drops activity starts made during login, so the starts the test reads come from its own
		// taps.
		shadowOf(app).clearNextStartedActivities();
		for (String chapter : new String[] { "ch1.mp3", "ch2.mp3" }) {
			// Each chapter gets a 60000 ms duration and a 10 ms preparation delay; the shadow
			// player needs this entry for a URL before it can prepare it.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppUrls.uploadUrl + chapter),
					new ShadowMediaPlayer.MediaInfo(60000, 10));
		}
	}

	@After
	public void tearDown() {
		if (other != null) {
			other.close();
		}
	}

	/** The book list as the chat with 阿杰 opens it. */
	private ContentsActivity fromChat() {
		Intent chatIntent = new Intent(app, ChatActivity.class).putExtra("user", "010seed0002").putExtra("name", "阿杰");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
		chat.findViewById(ViewIds.bookPlay).performClick();
		// The book list is built from the intent that the chat's book button started, so it
		// carries the chat partner's extras.
		return Robolectric.buildActivity(ContentsActivity.class, StandIns.started(app)).setup().get();
	}

	private DetailActivity open(ContentsActivity list, int position) {
		ListView books = (ListView) list.findViewById(ViewIds.booklist);
		// Waits for the first page of books so the click lands on a loaded entry.
		StandIns.waitFor(() -> books.getAdapter().getCount() >= 20);
		books.performItemClick(null, position, position);
		return Robolectric.buildActivity(DetailActivity.class, StandIns.started(app)).setup().get();
	}

	private View chapter(DetailActivity book, int position) {
		AdapterView chapters = (AdapterView) book.findViewById(ViewIds.list);
		// The adapter exists only once the book's data has arrived, and waiting for more than
		// position rows keeps getView in range.
		StandIns.waitFor(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() > position);
		// A freshly inflated row, not a recycled one, handed to the click as the tapped view.
		return chapters.getAdapter().getView(position, null, (ViewGroup) chapters);
	}

	private void pick(DetailActivity book, int position, int menuItem) {
		AdapterView chapters = (AdapterView) book.findViewById(ViewIds.list);
		chapters.performItemClick(chapter(book, position), position, position);
		// A negative menuItem means the chapter tap is the whole action; otherwise the tap opens a
		// dialog whose list entry menuItem is then clicked, and entry 1 shares the chapter.
		if (menuItem >= 0) {
			AdapterView menu = StandIns.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
			menu.performItemClick(null, menuItem, menuItem);
		}
	}

	@Test
	public void theListPagesOnAndRefreshes() throws Exception {
		// A notification's extras with to=3 and a partner make the main screen start the book list
		// for that partner, whose id arrives as the username extra.
		Intent fromNotification = new Intent(app, MainActivity.class).putExtra("to", 3).putExtra("user", "010seed0002")
				.putExtra("name", "阿杰");
		Robolectric.buildActivity(MainActivity.class, fromNotification).setup();
		Intent intent = StandIns.started(app);
		assertEquals("010seed0002", intent.getStringExtra("username"));
		ContentsActivity list = Robolectric.buildActivity(ContentsActivity.class, intent).setup().get();
		ListView books = (ListView) list.findViewById(ViewIds.booklist);
		// The first page holds 20 books, a footer pull adds 2 more, and a header pull reloads only
		// the first page.
		StandIns.waitFor(() -> books.getAdapter().getCount() == 20);
		PullToRefreshView refresh = (PullToRefreshView) list.findViewById(ViewIds.freshView);
		list.onFooterRefresh(refresh);
		StandIns.waitFor(() -> books.getAdapter().getCount() == 22);
		list.onHeaderRefresh(refresh);
		StandIns.waitFor(() -> books.getAdapter().getCount() == 20);
	}

	@Test
	public void aBookShowsItsTextImagesAndChapters() throws Exception {
		DetailActivity book = open(fromChat(), 0);
		StandIns.waitFor(() -> ((TextView) book.findViewById(ViewIds.title)).getText().toString().equals("小王子"));
		ViewGroup content = (ViewGroup) book.findViewById(ViewIds.conview);
		assertEquals("我们的星球上有一朵花。", ((TextView) content.getChildAt(0)).getText().toString().trim());
		CircleBorderView ring = StandIns.find(content, CircleBorderView.class);
		StandIns.waitFor(() -> ring.getVisibility() == View.GONE);
		assertTrue(StandIns.find(content.getChildAt(1), ImageView.class).getDrawable() != null);
		assertEquals(2, ((AdapterView) book.findViewById(ViewIds.list)).getAdapter().getCount());
	}

	@Test
	public void aChapterPlaysPausesFromTheNotificationAndStops() throws Exception {
		// A book opened straight by id, without a chat, for playback.
		Intent intent = new Intent(app, DetailActivity.class).putExtra("id", 101);
		DetailActivity book = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		pick(book, 0, -1);
		Intent play = shadowOf(app).getNextStartedService();
		// Other services may start first, so starts are skipped until VoiceService's.
		while (!play.getComponent().getClassName().equals(VoiceService.class.getName())) {
			play = shadowOf(app).getNextStartedService();
		}
		assertEquals(AppUrls.uploadUrl + "ch1.mp3", play.getStringExtra("url"));
		ServiceController<VoiceService> service = Robolectric.buildService(VoiceService.class, play).create();
		service.startCommand(0, 1);
		// Preparation is delayed, so playing starts only after the shadow player has prepared the
		// chapter.
		StandIns.waitFor(() -> VoiceService.player.isPlaying());
		assertTrue(VoiceService.isPlaying());

		// Each broadcast of the notification's play button toggles playback: the first pauses, the
		// second resumes.
		app.sendBroadcast(new Intent("com.notifications.intent.action.BookPlayButtonClick"));
		StandIns.waitFor(() -> !VoiceService.player.isPlaying());
		app.sendBroadcast(new Intent("com.notifications.intent.action.BookPlayButtonClick"));
		StandIns.waitFor(() -> VoiceService.player.isPlaying());

		// MSG 3 stops playback; the service's flag drops at once, but the player stops only after
		// the main looper runs.
		service.withIntent(new Intent(app, VoiceService.class).putExtra("MSG", 3)).startCommand(0, 2);
		assertFalse(VoiceService.isPlaying());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(VoiceService.player.isPlaying());
		service.withIntent(play).startCommand(0, 3);
		StandIns.waitFor(() -> VoiceService.player.isPlaying());

		// the service ends and starts again in the same process: its notification goes, and it plays again
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 200 is the playback notification; destroying the service removes it, and a
		// new service built from the same intent plays again.
		assertNotNull(shadowOf(notifications).getNotification(200));
		service.destroy();
		assertNull(shadowOf(notifications).getNotification(200));
		Robolectric.buildService(VoiceService.class, play).create().startCommand(0, 4);
		StandIns.waitFor(() -> VoiceService.player.isPlaying());

		// the second chapter is not free: it asks for VIP first
		pick(book, 1, -1);
		assertEquals(com.meta.chat.app.MsApplication.getInstance().getPayPageClass().getName(),
				StandIns.started(app).getComponent().getClassName());
	}

	@Test
	public void aChapterIsSharedIntoTheChatItWasOpenedFrom() throws Exception {
		// Synchronized, since the listening connection fills the list while the test polls it.
		List<String> heard = Collections.synchronizedList(new ArrayList<String>());
		other = StandIns.listen("010seed0002", heard);
		DetailActivity book = open(fromChat(), 0);
		// Menu entry 1 shares the chapter into the chat that the list was opened from.
		pick(book, 0, 1);
		// the url's slashes come escaped in the message's JSON
		StandIns.waitFor(() -> StandIns.contains(heard, "utype::sharebook;url::http:") && StandIns.contains(heard, "ch1.mp3"));
	}
}

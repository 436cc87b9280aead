package com.meta.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meta.chat.app.ChatManager;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.dao.AreaProvider;
import com.meta.chat.dao.ChatDao;
import com.meta.chat.dao.DictionaryStore;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.LabelOption;
import com.meta.chat.model.Record;
import com.meta.chat.model.SortableItem;
import com.meta.chat.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The local stores that the chat, message and profile screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	private Application app;
	private ChatManager chats;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		chats = new ChatManager();
		// All chats below belong to the owner "me".
		chats.init(app, "me");
	}

	private ChatMessage message(String from, String text, long time) {
		ChatMessage m = new ChatMessage(from, from + "昵称", text);
		m.setTime(time);
		return m;
	}

	@Test
	public void conversationListKeepsNewestAndCountsUnread() {
		// There are 102 senders with one message each. A later message from u101 moves it to the
		// top with a count of 2, while the list stays capped at 100.
		for (int i = 0; i < 102; i++) {
			chats.saveIncomingChat(app, message("u" + i, "hi", 1000 + i), 1);
		}
		chats.saveIncomingChat(app, message("u101", "again", 5000), 1);
		List<SortableItem> list = chats.getTas();
		assertEquals(100, list.size());
		assertEquals("u101", list.get(0).getTitle());
		assertEquals("again", list.get(0).getIcon());
		assertEquals(2, list.get(0).getCount());
		assertEquals(101, chats.getUnreadCount());
		chats.deleteTa("u101");
		assertEquals("u100", ((SortableItem) chats.getTas().get(0)).getTitle());
		assertEquals(100, chats.getUnreadCount());
	}

	@Test
	public void chatHistoryPagesBackByTime() {
		for (int i = 1; i <= 5; i++) {
			// The messages are stamped at 1000 to 5000 ms. The one from "other" at 2500 must never
			// show in ta's history.
			chats.saveChatRecord(message("ta", "m" + i, i * 1000L));
		}
		chats.saveChatRecord(message("other", "x", 2500));
		// The page holds the newest first: m5 and m4 come before 6000.
		List<ChatMessage> page = chats.getChats(6000, 2, "ta");
		assertEquals("m5", page.get(0).getContent());
		assertEquals("m4", page.get(1).getContent());
		// The bound is exclusive, so paging from m4's time gives m3, m2 and m1, not m4 again.
		List<ChatMessage> older = chats.getChats(page.get(1).getTime(), 10, "ta");
		assertEquals(3, older.size());
		assertEquals("m1", older.get(2).getContent());
		// A store opened for another owner sees none of these messages.
		assertEquals(0, new ChatDao(app, "someone else").listMessages(6000, 10, "ta").size());
	}

	@Test
	public void visitorsAreCappedAndClearedVisitsAreNotCreated() {
		// Twenty visitors go in and the list keeps only 16. A visit saved with true is never
		// stored.
		for (int i = 0; i < 20; i++) {
			chats.saveVisit("v" + i, "访客" + i, false);
		}
		chats.saveVisit("new", "新访客", true);
		List<Record> visitors = chats.getVisits();
		assertEquals(16, visitors.size());
		for (Record r : visitors) {
			assertTrue(!r.getTitle().equals("new"));
		}
	}

	@Test
	public void areaAndDictionaryLookupsGiveNames() {
		assertEquals("河北石家庄", new AreaProvider(app).getFullName(41));
		assertEquals("北京", new AreaProvider(app).getFullName(39));
		DictionaryStore dict = new DictionaryStore(app);
		assertEquals("大专", dict.getName(387, DictionaryStore.EDUCATION_TYPE));
		// The same value names different entries per type, so every lookup needs its type.
		assertEquals("养小动物", dict.getName(131072, DictionaryStore.HOBBY_TYPE));
		assertEquals("有责任心", dict.getName(131072, DictionaryStore.TRAIT_TYPE));
	}

	@Test
	public void savedProfileReadsBackWithItsIdsAndBits() {
		UserAccount account = new UserAccount(app);
		account.setUsername("01020261213");
		// org.json accepts single-quoted strings, which keeps the literal readable.
		account.saveProfile(new UserProfile(
				"{'username':'01020261213','name':'小明','userid':1234,'groupid':7,'sex':384,'balance':5}"));
		// A new UserAccount reads the profile back, so it was stored, not just kept in the
		// instance.
		UserProfile back = new UserAccount(app).getUserInfo();
		assertEquals(1234, back.getUserId());
		assertEquals(7, back.getGroupId());
		assertEquals("小明", back.getName());

		// 131072 | 8 = 131080, so two hobbies come back, the lower bit first.
		UserProfile p = new UserProfile("{'hobby':" + (131072 | 8) + ",'trait':262144}");
		List hobbies = p.getHobbies();
		assertEquals(2, hobbies.size());
		assertEquals("看电影", ((LabelOption) hobbies.get(0)).getName());
		assertEquals("养小动物", ((LabelOption) hobbies.get(1)).getName());
		// 262144 matches no trait, so the list comes back empty.
		assertEquals(0, p.getTraits().size());
	}
}

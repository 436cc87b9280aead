/*
 * Gives the app one entry point to per-account storage: the conversation list, chat messages,
 * chatrooms, visitors, group visits, meets and bottles. init builds every DAO for one account id
 * and stores it in a static field, so init must run before any other call, and UserInfoCallback
 * also reads taDao directly. Writes that change the conversation list or the visitors send a
 * ta_changed or visit_changed broadcast through the stored context. List queries other than
 * getBottles catch any exception, log it and return an empty list. An incoming message updates the
 * list at once, or, when APP_ID is "1", only after the sender's profile is fetched.
 */
package com.meta.chat.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.dao.BottleDao;
import com.meta.chat.dao.ChatDao;
import com.meta.chat.dao.ChatRoomMsgDao;
import com.meta.chat.dao.ChatroomDao;
import com.meta.chat.dao.ContactDao;
import com.meta.chat.dao.MeetDao;
import com.meta.chat.dao.SortableItemDao;
import com.meta.chat.dao.VisitShakeDao;
import com.meta.chat.util.Logger;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.model.MessageType;
import com.meta.chat.model.PurchaseRecord;
import com.meta.chat.model.Record;
import com.meta.chat.model.SortableItem;
import com.meta.chat.model.UserGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatManager {

	/**
	 * Set only by init, and sendBroadcast uses it, so a broadcasting method called before init
	 * throws a NullPointerException.
	 */
	Context context;
	/**
	 * The DAO fields and accountId are static, so every ChatManager shares them and each init call
	 * replaces them.
	 */
	static SortableItemDao taDao;
	static ChatDao chatDao;
	static ChatroomDao roomDao;
	static ChatRoomMsgDao chatRoomDao;
	static ContactDao visitDao;
	static VisitShakeDao visitGroupDao;
	static MeetDao meetDao;
	static BottleDao feedDao;
	static String accountId;
	/** The user whose chat is in front, whose messages count as read. */
	static String currentUser;

	public ChatManager() {

	}

	/**
	 * Call before any other method; it builds each DAO for uid, so calling it again moves every
	 * instance over to the new account.
	 */
	public void init(Context context, String uid) {
		this.context = context;
		ChatManager.accountId = uid;
		ChatManager.taDao = new SortableItemDao(context, uid);
		ChatManager.chatDao = new ChatDao(context, uid);
		ChatManager.visitDao = new ContactDao(context, uid);
		ChatManager.visitGroupDao = new VisitShakeDao(context, uid);
		ChatManager.roomDao = new ChatroomDao(context, uid);
		ChatManager.meetDao = new MeetDao(context, uid);
		ChatManager.chatRoomDao = new ChatRoomMsgDao(context, uid);
		ChatManager.feedDao = new BottleDao(context, uid);
	}

	/**
	 * saveIncomingChat adds no unread count for messages from this sender, except on the APP_ID
	 * "1" path.
	 */
	public void setCurrentUser(String user) {
		currentUser = user;
	}

	public void sendBroadcast(Intent intent) {
		context.sendBroadcast(intent);
	}

	/**
	 * Acts only on the first purchase record that is both first-good and unexpired: it calls
	 * resetTags with an empty string, stores "hascard" as "true" and stops; if no record
	 * qualifies, nothing changes.
	 */
	public void markCardShown(String userid) {
		List<PurchaseRecord> pds = PurchaseRecord.parseList(userid,
				PurchaseRecord.createFactory());
		for (PurchaseRecord pd : pds) {
			if (pd.isFirstGood()) {
				if (!pd.isExpired()) {
					this.chatDao.resetTags("");
					new UserAccount(context).putString("hascard", "true");
					break;
				}
			}
		}
	}

	/**
	 * Makes the same resetTags("") call as markCardShown, without the purchase check.
	 */
	public void clearChats() {
		this.chatDao.resetTags("");
	}

	/**
	 * offset is the unread increment for the sender's list item. The list summary is worked out
	 * from the message type and level before the item is written.
	 */
	public void saveIncomingChat(Context ctx, ChatMessage e, int offset) {
		String brief = "";

		MessageType messageType = e.getMessageType();
		String prefix = "";
		// Level 2 adds a prefix to media summaries and replaces the whole summary for other types:
		// a level-2 picture shows the prefix plus the picture label, and a level-2 text shows only
		// the prefix.
		if (e.getLevel() == 2) {
			prefix = "[新信息]";
		}

		if (messageType == MessageType.Audio) {
			brief = prefix + "语音";
		} else if (messageType == MessageType.Picture) {
			brief = prefix + "图片";
		} else if (messageType == MessageType.VoiceBook) {
			brief = prefix + "分享听书";
		} else if (e.getLevel() == 2) {
			brief = "[新信息]";
		} else {
			brief = e.getContent();
		}

		// On this path the write waits for the profile reply in UserInfoCallback, and the
		// currentUser reset below is not applied.
		if (AppUrls.APP_ID.equals("1")) {
			fetchUserInfo(ctx, e, offset, brief);
		} else {
			// If the message carries an "id" option that matches an existing list key, that item
			// is removed before the sender's item is looked up.
			String fromName = e.getOptionParams().getString("id");
			if (!TextUtils.isEmpty(fromName)) {
				SortableItem oldTa = taDao.findItem(fromName);
				if (oldTa != null) {
					taDao.deleteItem(fromName);
				}
			}
			// A message from the sender whose chat is open adds no unread count.
			if (e.getSender().equals(currentUser)) {
				offset = 0;
			}
			SortableItem ta = taDao.findItem(e.getSender());
			// A new sender gets an item that starts with offset as its count. An existing item
			// grows by offset and refreshes its timestamp and summary; for example, 2 unread plus
			// an offset of 1 gives 3.
			if (ta == null) {
				ta = new SortableItem(e, offset);
				ta.setIcon(brief);
				taDao.insertItem(ta);
			} else {
				ta.addCount(offset);
				ta.setTimestamp(e.getTime());
				ta.setIcon(brief);
				taDao.updateItem(ta);
			}

			Intent intent = new Intent("com.meta.chat.action.ta_changed");
			sendBroadcast(intent);
		}
	}

	/**
	 * Sends a getUserInfo request for the sender through the bridge, with a template naming the
	 * fields to return. UserInfoCallback gets the reply, writes the list item and broadcasts, so
	 * nothing is stored until the reply comes.
	 */
	public void fetchUserInfo(Context ctx, ChatMessage e, int offset,
			String brief) {
		// 先从服务器获取用户的信息，插入后再广播
		ResultHandler rh = new ResultHandler(ctx, new UserInfoCallback(this, e,
				offset, brief, ctx), "getUserInfo");
		rh.setResultCode(1);
		rh.putExtra("username", e.getSender());
		rh.putExtra(
				"format",
				"{'username':'{username}','userid':'{userid}','name':'{name}','appid':'{appid}','birthday':'{birthday t=yyyy-MM-dd}','height':'{height}','isvip':'{isvip}','prostate':'{prostate}','profile':'{profile}'}");

		BridgeHandler.getInstance().dispatch(rh);
	}

	/**
	 * 访客部分
	 * 
	 * @param userid
	 * @param username
	 * @param clear
	 */
	public void saveVisit(String userid, String username, Boolean clear) {
		// clear is unboxed, so it must not be null. With clear set, an unknown user is ignored and
		// nothing is broadcast, and a known one gets flag 0. Otherwise a new kind-1 record is
		// inserted, or the existing one gets the current time as its timestamp.
		Record d = visitDao.findContact(userid);
		// 更新访问信息
		if (d == null) {
			if (clear) {
				return;
			}
			d = new Record(userid, username, "");
			d.setKind(1);
			visitDao.insertContact(d);
		} else {
			if (clear) {
				d.setFlag(0);
			} else {
				d.setTimestamp(System.currentTimeMillis());
			}
			visitDao.updateContact(d);
		}
		// 触发访问变化广播
		Intent intent = new Intent("com.meta.chat.action.visit_changed");
		sendBroadcast(intent);
	}

	/**
	 * Same flow as saveVisit, but on the group visit DAO, looked up by userid through findByName;
	 * extra is stored only when the record is first created.
	 */
	public void saveGroupVisit(String userid, String username, Boolean clear, String extra) {
		Record d = visitGroupDao.findByName(userid);
		// 更新访问信息
		if (d == null) {
			if (clear) {
				return;
			}
			d = new Record(userid, username, extra);
			d.setKind(1);
			visitGroupDao.insert(d);
		} else {
			if (clear) {
				d.setFlag(0);
			} else {
				d.setTimestamp(System.currentTimeMillis());
			}
			visitGroupDao.update(d);
		}
		// 触发访问变化广播
		Intent intent = new Intent("com.meta.chat.action.visit_changed");
		sendBroadcast(intent);
	}

	/**
	 * kind also holds the stored row id. A positive kind means the message is already saved and is
	 * updated; otherwise it is inserted and the new id is written back, so a second call updates
	 * rather than inserts.
	 */
	public void saveChatRecord(ChatMessage chat) {
		if (chat.getKind() > 0) {
			chatDao.updateMessage(chat);
		} else {
			Long id = chatDao.insertMessage(chat);
			chat.setKind(id.intValue());
		}
	}

	/**
	 * 见面
	 * 
	 * @param oldtype
	 */
	public void removeMeetsOfType(int oldtype) {
		meetDao.deleteByFlag(oldtype);
	}

	/**
	 * Upsert: when updateMeet returns zero, meaning no row matched, the meet is inserted.
	 */
	public void saveMeet(UserGroup ug) {
		if (meetDao.updateMeet(ug) == 0) {
			meetDao.insertMeet(ug);
		}
	}

	public void saveChatFeed(ChatMessage chat) {
		this.feedDao.insert(chat);
	}

	public List getBottles(long time, int size) {
		return feedDao.listBottles(time, size);
	}

	/**
	 * If the query fails, the warning is logged and the empty list made first is returned.
	 */
	public List getChats(long timestamp, int offset, String accountId) {
		List list = new ArrayList();
		try {
			list = chatDao.listMessages(timestamp, offset, accountId);
		} catch (Exception e) {
			Logger.warn("MsService", "getChats() :" + e.toString());
		}
		return list;
	}

	public List getMeets(long time, int size, String key, int meettype) {
		List list = new ArrayList<List<UserGroup>>();
		try {
			list = meetDao.listMeets(time, size, meettype);
		} catch (Exception e) {
			Logger.warn("MsService", "getMeets() :" + e.toString());
		}
		return list;
	}

	/**
	 * istop picks listTop over listChatrooms; it is unboxed, so it must not be null.
	 */
	public List getRoomChats(long time, int size, int roomtype, Boolean istop) {
		List list = new ArrayList<List<ChatMessage>>();
		try {
			list = !istop ? roomDao.listChatrooms(time, size,
					roomtype) : roomDao.listTop(time, size, roomtype);
		} catch (Exception e) {
			Logger.warn("MsService", "getChatRoomChats() :" + e.toString());
		}
		return list;
	}

	public List getTas() {
		List list = new ArrayList();
		try {

			list = taDao.listItems();

		} catch (Exception e) {
			Logger.warn("MsService", "getTas() :" + e.toString());
		}
		return list;
	}

	public void deleteChats(String accountId) {
		chatDao.resetTags(accountId);
	}

	/**
	 * If the "id" option matches a stored message, that message takes the new sender and
	 * attachment and is updated. The new message is then inserted whether or not a match was
	 * found.
	 */
	public void updateChatRecord(ChatMessage chat) {
		// 去除重复
		String fromid = chat.getOptionParams().getString("id");
		if (!TextUtils.isEmpty(fromid)) {
			ChatMessage oldMsg = chatDao.findMessage(fromid);
			if (oldMsg != null) {
				oldMsg.setSender(chat.getSender());
				oldMsg.setAttachment(chat.getAttachment());
				// 更新
				chatDao.updateMessage(oldMsg);
			}
		}
		chatDao.insertMessage(chat);
	}

	/**
	 * Uses the same kind-as-row-id rule as saveChatRecord, on the chatroom DAO.
	 */
	public void saveRoomChat(ChatMessage chat) {
		if (chat.getKind() > 0) {
			roomDao.updateChatroom(chat);
		} else {
			Long id = roomDao.insertChatroom(chat);
			chat.setKind(id.intValue());
		}
	}

	public List getRoomChatsByType(int roomType) {
		List list = new ArrayList();
		try {
			list = chatRoomDao.queryMessages(roomType);
		} catch (Exception e) {
			Logger.warn("MsService", "getChatRoomChats() :" + e.toString());
		}
		return list;
	}

	public List getVisits() {
		List list = new ArrayList<List<Record>>();
		try {
			list = visitDao.listContacts();
		} catch (Exception e) {
			Logger.warn("MsService", "getVisits() :" + e.toString());
		}
		return list;
	}

	/**
	 * 聊天·
	 * 
	 * @param accountId
	 */
	public void updateTa(String accountId) {
		// Recounts the item's unread total from the start: it counts the level-2 messages among up
		// to 1000 fetched before now. For example, 3 such messages give a count of 3, whatever the
		// count was before. The broadcast is sent even when no item exists.
		try {
			SortableItem ta = taDao.findItem(accountId);
			if (ta != null) {
				int visible = 0;
				Iterator iterator = chatDao.listMessages(System.currentTimeMillis(),
						1000, accountId).iterator();
				while (iterator.hasNext()) {
					ChatMessage chat = (ChatMessage) iterator.next();
					if (chat.getLevel() == 2) {
						++visible;
					}
				}

				// Calling setCount(0) and then addCount turns the update into an assignment, not
				// an increment.
				ta.setCount(0);
				ta.addCount(visible);
				taDao.updateItem(ta);
			}
			// 触发更新
			sendBroadcast(new Intent("com.meta.chat.action.ta_changed"));
		} catch (Exception e) {
			Logger.warn("MsService", "updateTa() :" + e.toString());
		}
	}

	public List getGroupVisits() {
		List list = new ArrayList();
		try {
			list = visitGroupDao.listAll();
		} catch (Exception e) {
			Logger.warn("MsService", "getVisits() :" + e.toString());
		}
		return list;
	}

	/**
	 * Removes both the list item and the stored messages for the same key.
	 */
	public void deleteTa(String key) {
		taDao.deleteItem(key);
		chatDao.deleteByUsername(key);
	}

	public void saveRoomState(String state) {
		chatRoomDao.insertMessage(state);
	}

	/**
	 * Empties the conversation list and every stored chat message; chatroom, visit, meet and
	 * bottle data are kept.
	 */
	public void clearAll() {
		taDao.clearItems();
		chatDao.deleteAll();
	}

	public void clearRoom() {
		chatRoomDao.clearMessages();
	}

	/**
	 * Adds up the counts of all list items, skipping null entries; an empty list or a failed
	 * getTas query gives 0.
	 */
	public int getUnreadCount() {
		int count = 0;
		List<SortableItem> taList = this.getTas();
		for (SortableItem s : taList) {
			if (s != null) {
				count += s.getCount();
			}
		}
		return count;
	}
}

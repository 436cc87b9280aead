/*
 * Stores chatroom messages in m_chatroom for one account. Reads and writes go through runOperation
 * with type 0 or 1. readRow and toValues map a ChatMessage to the wider column set this table
 * carries, such as name, option, parts and sex.
 */
package com.meta.chat.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meta.chat.model.ChatMessage;

import java.util.List;

public class ChatroomDao extends BaseDao {
	public static String tableName = "m_chatroom";
	String account;

	public ChatroomDao(Context context, String account) {
		super(context);
		this.account = account;
	}

	/**
	 * Passes time, sender and rows to the query object; sender is an int here, unlike in ChatDao.
	 */
	public List listChatrooms(long time, int rows, int sender) {
		return (List) this.runOperation(0, new MessageListBefore(this, time,
				sender, rows));

	}

	/**
	 * The time argument is not passed on; only sender and rows reach the query object.
	 */
	public List listTop(long time, int rows, int sender) {
		return (List) this.runOperation(0, new TopMessageQuery(this, sender,
				rows));

	}

	public Long insertChatroom(ChatMessage message) {
		return (Long) this.runOperation(1, new MessageInsert(this, message));
	}

	public Integer updateChatroom(ChatMessage message) {
		return (Integer) this.runOperation(1,
				new MessageUpdate(this, message));

	}

	/**
	 * Unlike ChatDao.readRow, this also reads name, option, parts and sex. parts becomes the raw
	 * JSON and sex feeds setUnread.
	 */
	void readRow(Cursor cursor, ChatMessage item) {
		item.setKind(cursor.getInt(cursor.getColumnIndex("id")));
		item.setSender(cursor.getString(cursor.getColumnIndex("username")));
		item.setTime(cursor.getLong(cursor.getColumnIndex("time")));
		item.setContent(cursor.getString(cursor.getColumnIndex("msg")));

		item.setState(cursor.getInt(cursor.getColumnIndex("flag")));
		item.setPriority(cursor.getInt(cursor.getColumnIndex("type")));
		item.setLevel(cursor.getInt(cursor.getColumnIndex("tag")));
		item.setAttachInfo(cursor.getString(cursor.getColumnIndex("tip")));
		item.setAttachment(cursor.getString(cursor.getColumnIndex("name")));

		item.setOptions(cursor.getString(cursor.getColumnIndex("option")));
		item.setRawJson(cursor.getString(cursor.getColumnIndex("parts")));
		item.setUnread(cursor.getInt(cursor.getColumnIndex("sex")));
	}

	/**
	 * Also writes chatroomid and top, which readRow does not read back.
	 */
	final ContentValues toValues(ChatMessage message) {
		ContentValues values = new ContentValues();
		values.put("username", message.getSender());
		values.put("time", message.getTime());
		values.put("msg", message.getContent());

		values.put("flag", message.getState());
		values.put("type", message.getPriority());
		values.put("tag", message.getLevel());
		values.put("tip", message.getAttachInfo());
		values.put("account", account);

		values.put("name", message.getAttachment());
		values.put("chatroomid", message.getRoom());
		values.put("option", message.getOptions());
		values.put("sex", message.getUnread());
		values.put("parts", message.getRawJson());
		values.put("top", message.getTop());

		return values;
	}

}

/*
 * Stores chat messages in m_chat for one account. Each method builds an operation object that
 * holds this DAO, so the operation can reach account, readRow, toValues and the shared cursor. The
 * object is passed to runOperation with type 0 for reads and 1 for writes. readRow and toValues
 * are the column mapping that both directions share.
 */
package com.meta.chat.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meta.chat.model.ChatMessage;

import java.util.List;

public class ChatDao extends BaseDao {
	public static String tableName = "m_chat";
	String account;

	public ChatDao(Context context, String account) {
		super(context);
		this.account = account;
	}

	/**
	 * The argument is matched against the username column, while this DAO's account field scopes
	 * the rows. An empty string clears tags for every sender.
	 */
	public Integer resetTags(final String account) {
		return (Integer) this.runOperation(1, new ResetTagsOp(this, account));

	}

	public List listMessages(long time, int rows, String sender) {
		return (List) this.runOperation(0, new ListMessagesOp(this, time,
				sender, rows));

	}

	public void deleteByUsername(String username) {
		this.runOperation(1, new DeleteByUsernameOp(this, username));

	}

	public Long insertMessage(ChatMessage message) {
		return (Long) this.runOperation(1, new InsertMessageOp(this, message));
	}

	public ChatMessage findMessage(String sender) {
		return (ChatMessage) this.runOperation(0, new FindMessageOp(this,
				sender));

	}

	public Integer updateMessage(ChatMessage message) {
		return (Integer) this.runOperation(1,
				new UpdateMessageOp(this, message));

	}

	/**
	 * Deletes every row in m_chat, not only this account's rows, and returns the count.
	 */
	public Integer deleteAll() {
		return (Integer) this.runOperation(1, new DeleteAllOp(this));

	}

	/**
	 * The id column is read into kind, which updateMessage later uses as the row key.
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

	}

	ContentValues toValues(ChatMessage message) {
		ContentValues values = new ContentValues();
		values.put("username", message.getSender());
		values.put("time", message.getTime());
		values.put("msg", message.getContent());

		values.put("flag", message.getState());
		values.put("type", message.getPriority());
		values.put("tag", message.getLevel());
		values.put("tip", message.getAttachInfo());
		values.put("account", account);
		return values;
	}

}

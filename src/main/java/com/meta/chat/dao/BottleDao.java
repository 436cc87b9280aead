/*
 * Each public call wraps an operation object and hands it to runOperation, using type 1 for the
 * insert and type 0 for the listing.
 */
package com.meta.chat.dao;

import android.content.ContentValues;
import android.content.Context;

import com.meta.chat.model.ChatMessage;

import java.util.List;

/**
 * Stores and lists bottle messages for one account.
 */
public class BottleDao extends BaseDao {
	public static String tableName = "m_bottle";
	String account;

	public BottleDao(Context context, String account) {
		super(context);
		this.account = account;
	}

	public Long insert(ChatMessage message) {
		return (Long) this.runOperation(1, new InsertBottleOp(this, message));
	}

	public List listBottles(long time, int rows) {
		return (List) this.runOperation(0, new ListBottlesOp(this, time, rows));
	}

	/**
	 * Maps a message to m_bottle columns: the attachment goes to name, state to flag, priority to
	 * type, level to tag and attachInfo to tip. Every row is stamped with this DAO's account.
	 */
	final ContentValues toValues(ChatMessage msg) {
		ContentValues values = new ContentValues();
		values.put("username", msg.getSender());
		values.put("name", msg.getAttachment());
		values.put("time", msg.getTime());
		values.put("msg", msg.getContent());

		values.put("flag", msg.getState());
		values.put("type", msg.getPriority());
		values.put("tag", msg.getLevel());
		values.put("tip", msg.getAttachInfo());

		values.put("account", account);

		return values;
	}

}

/*
 * Pages back through one sender's m_chat messages within the DAO's account, newest first.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

class ListMessagesOp implements DbOperation {
	final ChatDao dao;
	private final long time;
	private final String username;
	private final int limit;

	ListMessagesOp(ChatDao dao, long time, String username, int limit) {
		this.dao = dao;
		this.time = time;
		this.username = username;
		this.limit = limit;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return listMessages(conn);
	}

	public List listMessages(SQLiteDatabase conn) {
		// Only rows strictly older than time match; they are sorted by time descending and capped
		// at limit. For example, time 1000 with limit 20 gives up to the 20 newest messages before
		// 1000. Passing the oldest time already seen loads the next page.
		dao.cursor = conn.query(ChatDao.tableName, null,
				"time < ? and account=? and username=? ", new String[] {
						Long.toString(time), dao.account, username }, null,
				null, " time desc", new StringBuilder(String.valueOf(limit))
						.toString());

		List list = new ArrayList();
		while (dao.cursor.moveToNext()) {
			ChatMessage item = new ChatMessage();
			this.dao.readRow(this.dao.cursor, item);
			list.add(item);
		}

		return list;
	}
}

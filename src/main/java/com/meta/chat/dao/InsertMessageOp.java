/*
 * Inserts a message into m_chat via ChatDao.toValues, which stamps the account, and returns the
 * new row id, or -1 on failure.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.ChatMessage;

class InsertMessageOp implements DbOperation {
	final ChatDao dao;
	private final ChatMessage message;

	InsertMessageOp(ChatDao dao, ChatMessage message) {
		this.dao = dao;
		this.message = message;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return insertMessage(conn);
	}

	public Long insertMessage(SQLiteDatabase conn) {
		Long id = conn.insert(ChatDao.tableName, null,
				dao.toValues(message));
		return id;
	}
}

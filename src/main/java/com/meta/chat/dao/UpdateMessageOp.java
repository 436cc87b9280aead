/*
 * Updates one m_chat row keyed by id, taking the id from the message's kind, which ChatDao.readRow
 * filled from the id column. The account is not part of the match.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.ChatMessage;

class UpdateMessageOp implements DbOperation {
	final ChatDao dao;
	private final ChatMessage message;

	UpdateMessageOp(ChatDao dao, ChatMessage message) {
		this.dao = dao;
		this.message = message;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return updateMessage(conn);
	}

	public Integer updateMessage(SQLiteDatabase conn) {
		return conn.update(ChatDao.tableName, dao.toValues(message),
				"id = ? ", new String[] { message.getKind()+""});
	}
}

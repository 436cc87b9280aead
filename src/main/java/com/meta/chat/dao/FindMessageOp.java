/*
 * Returns the first m_chat row for a username within the DAO's account as a ChatMessage, or null
 * if there is none. The query has no ordering, so when several rows match, the one returned is
 * whichever the database yields first.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.ChatMessage;

class FindMessageOp implements DbOperation {
	final ChatDao dao;
	private final String username;

	FindMessageOp(ChatDao dao, String username) {
		this.dao = dao;
		this.username = username;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return findMessage(conn);
	}

	public ChatMessage findMessage(SQLiteDatabase conn) {
		this.dao.cursor = conn.query(ChatDao.tableName, null,
				" username = ? and account=?", new String[] { username,
						dao.account }, null, null, null);
		ChatMessage contact = null;
		if (dao.cursor.moveToFirst()) {
			contact = new ChatMessage();
			this.dao.readRow(this.dao.cursor, contact);
		}
		return contact;
	}
}

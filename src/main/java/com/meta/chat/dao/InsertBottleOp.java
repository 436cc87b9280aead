/*
 * Inserts one message into m_bottle using BottleDao.toValues and returns the new row id;
 * SQLiteDatabase.insert returns -1 on failure.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.ChatMessage;

class InsertBottleOp implements DbOperation {
	final BottleDao dao;
	private final ChatMessage message;

	InsertBottleOp(BottleDao dao, ChatMessage message) {
		this.dao = dao;
		this.message = message;
	}
	
	@Override
	public Object execute(SQLiteDatabase conn) {
		return insertBottle(conn);
	}

	public Long insertBottle(SQLiteDatabase conn) {
		Long id = conn.insert(BottleDao.tableName, null,
				dao.toValues(message));
		return id;
	}
}

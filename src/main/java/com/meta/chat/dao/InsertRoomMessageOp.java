/*
 * Operation inserting one chat-room message string into ChatRoomMsgDao's table, with the columns
 * built by the DAO's buildValues; it returns the row id or -1 on failure.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

class InsertRoomMessageOp implements DbOperation {

	private final String message;

	final ChatRoomMsgDao dao;

	InsertRoomMessageOp(ChatRoomMsgDao dao, String message) {
		this.dao = dao;
		this.message = message;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return insertMessage(db);
	}

	public Long insertMessage(SQLiteDatabase db) {
		return db.insert(ChatRoomMsgDao.tableName, null, dao.buildValues(message));
	}
}

/*
 * Operation deleting every row of the chat-room message table, with no account condition, and
 * returning the Integer from SQLiteDatabase.delete.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

class ClearMessagesOp implements DbOperation {

	final ChatRoomMsgDao dao;

	ClearMessagesOp(ChatRoomMsgDao dao) {
		this.dao = dao;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return clearMessages(db);
	}

	public Integer clearMessages(SQLiteDatabase db) {
		return db.delete(ChatRoomMsgDao.tableName, null, null);
	}
}

/*
 * Deletes all rows of m_chat with no where clause and returns how many were removed.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

class DeleteAllOp implements DbOperation {
	final ChatDao dao;

	DeleteAllOp(ChatDao dao) {
		this.dao = dao;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return deleteAll(conn);
	}

	public Integer deleteAll(SQLiteDatabase conn) {
		return conn.delete(ChatDao.tableName, null, null);
		
	}
}

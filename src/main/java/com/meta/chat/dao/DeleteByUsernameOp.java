/*
 * Deletes the m_chat rows for one username within the DAO's account. The count from the delete
 * call is dropped and null is returned.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

class DeleteByUsernameOp implements DbOperation {
	final ChatDao dao;
	private final String username;

	DeleteByUsernameOp(ChatDao dao, String username) {
		this.dao = dao;
		this.username = username;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return deleteByUsername(conn);
	}

	public Void deleteByUsername(SQLiteDatabase conn) {
		conn.delete(ChatDao.tableName, "username = ? and account=?",
				new String[] { username, dao.account });
		return null;
	}
}

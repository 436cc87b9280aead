/*
 * Clears the tag and tip columns on m_chat rows whose tag is 2, for the DAO's account and,
 * optionally, one username.
 */
package com.meta.chat.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

class ResetTagsOp implements DbOperation {
	final ChatDao dao;
	private final String username;

	ResetTagsOp(ChatDao dao, String username) {
		this.dao = dao;
		this.username = username;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return resetTags(conn);
	}

	public Integer resetTags(SQLiteDatabase conn) {
		ContentValues values = new ContentValues();
		values.put("tag", "0");
		values.put("tip", "");

		// An empty username widens the update to every sender of the account. Both branches return
		// the number of rows changed.
		if (username.isEmpty()) {
			return conn.update(ChatDao.tableName, values,
					"account=? and tag=2 ", new String[] { dao.account });

		} else {
			return conn.update(ChatDao.tableName, values,
					"account=? and username=? and tag=2 ", new String[] {
							dao.account, username });
		}

	}
}

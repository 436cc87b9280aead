/*
 * Operation deleting the m_ta row for one username within the DAO's account, so the same username
 * saved under another account stays; it returns null.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

class DeleteSortableItemOp implements DbOperation {

	private final String username;

	final SortableItemDao dao;

	DeleteSortableItemOp(SortableItemDao dao, String username) {
		this.dao = dao;
		this.username = username;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return deleteItem(db);
	}

	public Void deleteItem(SQLiteDatabase db) {
		db.delete(SortableItemDao.tableName, "username = ? and account=?", new String[] { username, dao.account });
		return null;
	}
}

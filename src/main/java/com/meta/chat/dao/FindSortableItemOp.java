/*
 * Query operation loading the m_ta row for a username under the DAO's account. A match is read
 * into a new SortableItem by readRow, while no match returns null. The cursor stays in the DAO's
 * cursor field.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.SortableItem;

class FindSortableItemOp implements DbOperation {

	private final String username;

	final SortableItemDao dao;

	FindSortableItemOp(SortableItemDao dao, String username) {
		this.dao = dao;
		this.username = username;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return findItem(db);
	}

	public SortableItem findItem(SQLiteDatabase db) {
		SortableItem item = null;
		dao.cursor = db.query(SortableItemDao.tableName, null, " username = ? and account=?",
				new String[] { username, dao.account }, null, null, null);
		if (dao.cursor.moveToFirst()) {
			item = new SortableItem();
			dao.readRow(dao.cursor, item);
		}
		return item;
	}
}

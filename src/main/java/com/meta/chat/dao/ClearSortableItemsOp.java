/*
 * Operation deleting every m_ta row for all accounts, not just the DAO's, and returning the
 * Integer from SQLiteDatabase.delete.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

class ClearSortableItemsOp implements DbOperation {

	final SortableItemDao dao;

	ClearSortableItemsOp(SortableItemDao dao) {
		this.dao = dao;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return clearItems(db);
	}

	public Integer clearItems(SQLiteDatabase db) {
		return db.delete(SortableItemDao.tableName, null, null);
	}
}

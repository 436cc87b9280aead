/*
 * Operation inserting a SortableItem into m_ta, where SortableItemDao.toValues stamps the DAO's
 * account on the row; it returns the new row id, or -1 when the insert fails.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.SortableItem;

class InsertSortableItemOp implements DbOperation {

	private final SortableItem item;

	final SortableItemDao dao;

	InsertSortableItemOp(SortableItemDao dao, SortableItem item) {
		this.dao = dao;
		this.item = item;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return insertItem(db);
	}

	public Long insertItem(SQLiteDatabase db) {
		return db.insert(SortableItemDao.tableName, null, dao.toValues(item));
	}
}

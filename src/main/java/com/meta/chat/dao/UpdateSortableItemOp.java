/*
 * Operation rewriting the DAO account's m_ta row whose username equals the item's title, with
 * every column from SortableItemDao.toValues; it returns the changed row count, 0 if no row
 * matches.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.SortableItem;

class UpdateSortableItemOp implements DbOperation {

	private final SortableItem item;

	final SortableItemDao dao;

	UpdateSortableItemOp(SortableItemDao dao, SortableItem item) {
		this.dao = dao;
		this.item = item;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return updateItem(db);
	}

	public Integer updateItem(SQLiteDatabase db) {
		return db.update(SortableItemDao.tableName, dao.toValues(item), "username = ? and account=?",
				new String[] { item.getTitle(), dao.account });
	}
}

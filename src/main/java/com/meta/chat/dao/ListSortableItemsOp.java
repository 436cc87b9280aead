/*
 * Query operation returning up to 100 of the DAO account's m_ta rows, latest time first, each
 * filled by SortableItemDao.readRow. No rows give an empty list, and the cursor stays in the DAO's
 * field.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.SortableItem;

import java.util.ArrayList;
import java.util.List;

class ListSortableItemsOp implements DbOperation {

	final SortableItemDao dao;

	ListSortableItemsOp(SortableItemDao dao) {
		this.dao = dao;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return listItems(db);
	}

	public List listItems(SQLiteDatabase db) {
		dao.cursor = db.query(SortableItemDao.tableName, null, "account=?", new String[] { dao.account }, null, null,
				" time desc", "100");
		List list = new ArrayList<>();
		while (dao.cursor.moveToNext()) {
			SortableItem item = new SortableItem();
			dao.readRow(dao.cursor, item);
			list.add(item);
		}
		return list;
	}
}

/*
 * Lists all AreaProvider rows whose parent column equals the given id, as FilterOption items, in
 * the order the database returns them.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.FilterOption;

import java.util.ArrayList;
import java.util.List;

class ListByParentOp implements DbOperation {
	final AreaProvider dao;
	private final int parentId;

	ListByParentOp(AreaProvider provider, int parentId) {
		this.dao = provider;
		this.parentId = parentId;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return listByParent(conn);
	}

	public List listByParent(SQLiteDatabase conn) {
		dao.cursor = conn.query(AreaProvider.tableName, null, " parent = ?",
				new String[] { Integer.toString(parentId) }, null, null, null,
				null);

		// A parent with no matching rows yields an empty list rather than null, and each row gets
		// its own FilterOption filled by readRow.
		List list = new ArrayList();
		while (dao.cursor.moveToNext()) {
			FilterOption item = new FilterOption();
			this.dao.readRow(this.dao.cursor, item);
			list.add(item);
		}
		return list;
	}
}

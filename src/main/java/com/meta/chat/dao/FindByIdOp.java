/*
 * Looks up one AreaProvider row by id, storing the cursor on the provider so that runOperation
 * closes it.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.FilterOption;

class FindByIdOp implements DbOperation {
	final AreaProvider dao;
	private final int id;

	FindByIdOp(AreaProvider provider, int id) {
		this.dao = provider;
		this.id = id;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return findById(conn);
	}

	public FilterOption findById(SQLiteDatabase conn) {
		dao.cursor = conn.query(AreaProvider.tableName, null, " id = ?",
				new String[] { Integer.toString(id) }, null, null, null, null);
		// Returns an empty FilterOption, not null, when no row matches.
		FilterOption item = new FilterOption();
		if (dao.cursor.moveToFirst()) {
			this.dao.readRow(this.dao.cursor, item);
		}
		return item;
	}
}

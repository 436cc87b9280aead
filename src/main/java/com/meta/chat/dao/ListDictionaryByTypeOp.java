/*
 * Query operation returning every m_enum row of one type as LabelOption objects, in SQLite's own
 * order since no ordering or limit is given. No match gives an empty list, and the cursor stays in
 * the DAO's field.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.LabelOption;

import java.util.ArrayList;
import java.util.List;

class ListDictionaryByTypeOp implements DbOperation {

	private final int type;

	final DictionaryStore dao;

	ListDictionaryByTypeOp(DictionaryStore dao, int type) {
		this.dao = dao;
		this.type = type;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return listByType(db);
	}

	public List listByType(SQLiteDatabase db) {
		dao.cursor = db.query(DictionaryStore.tableName, null, " type = ?", new String[] { type + "" }, null, null, null,
				null);
		List list = new ArrayList();
		while (dao.cursor.moveToNext()) {
			LabelOption item = new LabelOption();
			dao.readRow(dao.cursor, item);
			list.add(item);
		}
		return list;
	}
}

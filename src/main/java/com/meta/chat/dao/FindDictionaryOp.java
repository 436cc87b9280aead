/*
 * Query operation returning the m_enum entry that matches both id and type. Only the first
 * matching row is read, the cursor is left in the DAO's cursor field, and a new LabelOption is
 * returned even with no match, left unfilled.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.LabelOption;

class FindDictionaryOp implements DbOperation {

	private final int id;

	private final int type;

	final DictionaryStore dao;

	FindDictionaryOp(DictionaryStore dao, int id, int type) {
		this.dao = dao;
		this.id = id;
		this.type = type;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return findDictionary(db);
	}

	public LabelOption findDictionary(SQLiteDatabase db) {
		dao.cursor = db.query(DictionaryStore.tableName, null, " id = ? and type=?", new String[] { Integer.toString(id), Integer.toString(type) }, null, null,
				null, null);
		LabelOption item = new LabelOption();
		if (dao.cursor.moveToFirst())
			dao.readRow(dao.cursor, item);
		return item;
	}
}

/*
 * Query operation listing the DAO account's m_visit rows newest first by time, at most 16, each
 * mapped to a Record by readRow. No rows give an empty list.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.Record;

import java.util.ArrayList;
import java.util.List;

class ListContactsOp implements DbOperation {

	final ContactDao dao;

	ListContactsOp(ContactDao dao) {
		this.dao = dao;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return listContacts(db);
	}

	public List listContacts(SQLiteDatabase db) {
		dao.cursor = db.query(ContactDao.tableName, null, "account=?", new String[] { dao.account }, null, null,
				" time desc", "16");
		List list = new ArrayList();
		while (dao.cursor.moveToNext()) {
			Record item = new Record();
			dao.readRow(dao.cursor, item);
			list.add(item);
		}
		return list;
	}
}

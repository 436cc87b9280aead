/*
 * Fetches the ContactDao row whose username and account match, as a Record, or null when there is
 * none.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.Record;

class FindContactOp implements DbOperation {
	final ContactDao dao;
	private final String username;

	FindContactOp(ContactDao contactDao, String username) {
		this.dao = contactDao;
		this.username = username;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return findContact(conn);
	}

	public Record findContact(SQLiteDatabase conn) {
		dao.cursor = conn.query(ContactDao.tableName, null,
				" username = ? and account=?", new String[] { username,
						dao.account }, null, null, null);
		Record contact = null;
		// Only the first matching row is read; any further rows with the same username and account
		// are ignored.
		if (dao.cursor.moveToFirst()) {
			contact = new Record();
			this.dao.readRow(this.dao.cursor, contact);
		}
		return contact;
	}
}

/*
 * Adds a Record to the ContactDao table using that DAO's toValues, returning the new row id, or -1
 * when SQLiteDatabase.insert fails.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.Record;

class InsertContactOp implements DbOperation {
	final ContactDao dao;
	private final Record contact;

	InsertContactOp(ContactDao contactDao, Record contact) {
		this.dao = contactDao;
		this.contact = contact;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return insertContact(conn);
	}

	public Long insertContact(SQLiteDatabase conn) {
		return conn.insert(ContactDao.tableName, null, dao.toValues(contact));
	}
}

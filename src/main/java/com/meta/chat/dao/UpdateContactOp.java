/*
 * Overwrites the ContactDao row matched by the record's title (as username) plus the DAO's
 * account. Returns how many rows changed, or 0 when none matched.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.Record;

class UpdateContactOp implements DbOperation {
	final ContactDao dao;

	private final Record contact;

	UpdateContactOp(ContactDao contactDao, Record contact) {
		this.dao = contactDao;
		this.contact = contact;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return updateContact(conn);
	}

	public Integer updateContact(SQLiteDatabase conn) {
		return conn.update(ContactDao.tableName, dao.toValues(contact),
				"username = ? and account=?", new String[] {
						contact.getTitle(), dao.account });
	}
}

/*
 * Adds a Record to m_visit_shake, stamped with the DAO's account by toValues, and returns the row
 * id, or -1 when the insert fails.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.Record;

class InsertVisitShakeOp implements DbOperation {
	final VisitShakeDao dao;
	private final Record contact;

	InsertVisitShakeOp(VisitShakeDao contactDao, Record contact) {
		this.dao = contactDao;
		this.contact = contact;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return insertVisitShake(conn);
	}

	public Long insertVisitShake(SQLiteDatabase conn) {
		return conn.insert(VisitShakeDao.tableName, null, dao.toValues(contact));
	}
}

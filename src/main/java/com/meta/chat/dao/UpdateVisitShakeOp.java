/*
 * Rewrites the m_visit_shake row whose username equals the record's title within the DAO's
 * account. Returns the changed-row count, or 0 if nothing matched.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.Record;

class UpdateVisitShakeOp implements DbOperation {
	final VisitShakeDao dao;

	private final Record contact;

	UpdateVisitShakeOp(VisitShakeDao contactDao, Record contact) {
		this.dao = contactDao;
		this.contact = contact;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return updateVisitShake(conn);
	}

	public Integer updateVisitShake(SQLiteDatabase conn) {
		return conn.update(VisitShakeDao.tableName,
				dao.toValues(contact), "username = ? and account=?",
				new String[] { contact.getTitle(), dao.account });
	}
}

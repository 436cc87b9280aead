/*
 * Fetches the m_visit_shake row for a username and the DAO's account as a Record, or null when
 * there is none.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.Record;

class FindVisitShakeOp implements DbOperation {
	final VisitShakeDao dao;
	private final String username;


	FindVisitShakeOp(VisitShakeDao contactDao, String username) {
		this.dao = contactDao;
		this.username = username;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return findVisitShake(conn);
	}

	public Record findVisitShake(SQLiteDatabase conn) {
		// Assigning the cursor to the DAO field lets runOperation close it after this method
		// returns.
		dao.cursor = conn.query(VisitShakeDao.tableName, null,
				" username = ? and account=?", new String[] { username,
						dao.account }, null, null, null);
		Record contact = null;
		if (dao.cursor.moveToFirst()) {
			contact = new Record();
			this.dao.readRow(this.dao.cursor, contact);

		}
		return contact;
	}
}

/*
 * Reads the DAO account's m_visit_shake rows as a list of Records, newest first. The fixed limit
 * argument caps the list at 16.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.Record;

import java.util.ArrayList;
import java.util.List;

class ListVisitShakeOp implements DbOperation {
	final VisitShakeDao dao;

	ListVisitShakeOp(VisitShakeDao contactDao) {
		this.dao = contactDao;

	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return listVisitShakes(conn);
	}

	public List listVisitShakes(SQLiteDatabase conn) {
		dao.cursor = conn.query(VisitShakeDao.tableName, null,
				"account=?"
				, new String[] { dao.account }, null, null, " time desc",
				"16");

		// When no rows match, this returns an empty list.
		List list = new ArrayList();
		while (dao.cursor.moveToNext()) {
			Record item = new Record();
			this.dao.readRow(this.dao.cursor, item);
			list.add(item);
		}
		return list;
	}
}

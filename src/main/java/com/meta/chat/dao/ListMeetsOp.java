/*
 * Query operation listing the DAO account's m_meet rows with one flag, highest meetid first and at
 * most limit rows. MeetDao.readRow rebuilds each UserGroup from its stored JSON plus the state and
 * flag columns.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

class ListMeetsOp implements DbOperation {

	private final int flag;
	private final int limit;

	final MeetDao dao;

	ListMeetsOp(MeetDao dao, int flag, int len) {
		this.dao = dao;
		this.flag = flag;
		limit = len;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return listMeets(db);
	}

	public List listMeets(SQLiteDatabase db) {
		dao.cursor = db.query(MeetDao.tableName, null, "account=? and flag = ?",
				new String[] { dao.account, flag + "" }, null, null, " meetid desc", limit + "");
		List list = new ArrayList<>();
		while (dao.cursor.moveToNext()) {
			list.add(dao.readRow(dao.cursor));
		}
		return list;
	}
}

/*
 * Operation deleting every m_meet row whose flag equals the given value, across all accounts since
 * the condition has no account, and returning null.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

class DeleteMeetsByFlagOp implements DbOperation {

	private final int flag;

	final MeetDao dao;

	DeleteMeetsByFlagOp(MeetDao dao, int flag) {
		this.dao = dao;
		this.flag = flag;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return deleteMeets(db);
	}

	public Void deleteMeets(SQLiteDatabase db) {
		db.delete(MeetDao.tableName, "flag = ? ", new String[] { flag + "" });
		return null;
	}
}

/*
 * Operation inserting one meet into m_meet with MeetDao.toValues, which derives the state and flag
 * columns; it returns the new row id, or -1 on failure.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.UserGroup;

class InsertMeetOp implements DbOperation {

	private final UserGroup meet;

	final MeetDao dao;

	InsertMeetOp(MeetDao dao, UserGroup meet) {
		this.dao = dao;
		this.meet = meet;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return insertMeet(db);
	}

	public Long insertMeet(SQLiteDatabase db) {
		return db.insert(MeetDao.tableName, null, dao.toValues(meet));
	}
}

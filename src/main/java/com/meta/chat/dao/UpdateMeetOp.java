/*
 * Operation rewriting the m_meet row whose meetid equals the meet's id with MeetDao.toValues, for
 * any account since none is in the condition; it returns the changed row count.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.UserGroup;

class UpdateMeetOp implements DbOperation {

	private final UserGroup meet;

	final MeetDao dao;

	UpdateMeetOp(MeetDao dao, UserGroup meet) {
		this.dao = dao;
		this.meet = meet;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return updateMeet(db);
	}

	public Integer updateMeet(SQLiteDatabase db) {
		return db.update(MeetDao.tableName, dao.toValues(meet), "meetid = ? ", new String[] { meet.getString("id") });
	}
}

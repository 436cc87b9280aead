/*
 * Query operation loading the m_relate row for a username under the DAO's account. A match creates
 * a RelationInfo seeded with username and account before readRow fills it. No match returns null,
 * and the cursor stays in the DAO's field.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.RelationInfo;

class FindRelationOp implements DbOperation {

	private final String username;

	final ProfileCache dao;

	FindRelationOp(ProfileCache dao, String username) {
		this.dao = dao;
		this.username = username;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return findRelation(db);
	}

	public RelationInfo findRelation(SQLiteDatabase db) {
		RelationInfo item = null;
		dao.cursor = db.query(ProfileCache.tableName, null, "username = ? and account = ?",
				new String[] { username, dao.account }, null, null, null);
		if (dao.cursor.moveToFirst()) {
			item = new RelationInfo(username, dao.account);
			dao.readRow(dao.cursor, item);
		}
		return item;
	}
}

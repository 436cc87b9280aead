/*
 * Operation rewriting the m_relate row for the given username under the DAO's account with
 * ProfileCache.toValues of the relation; it returns the number of rows changed, which is 0 when no
 * row matches.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.RelationInfo;

class UpdateRelationOp implements DbOperation {

	private final RelationInfo relation;
	private final String username;

	final ProfileCache dao;

	UpdateRelationOp(ProfileCache dao, RelationInfo item, String username) {
		this.dao = dao;
		this.relation = item;
		this.username = username;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return updateRelation(db);
	}

	public Integer updateRelation(SQLiteDatabase db) {
		return db.update(ProfileCache.tableName, dao.toValues(relation), " username = ? and account = ? ",
				new String[] { username, dao.account });
	}
}

/*
 * Operation inserting a RelationInfo into m_relate through ProfileCache.toValues, which takes the
 * account from the relation itself rather than the DAO; it returns the row id or -1.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.RelationInfo;

class InsertRelationOp implements DbOperation {

	private final RelationInfo relation;

	final ProfileCache dao;

	InsertRelationOp(ProfileCache dao, RelationInfo relation) {
		this.dao = dao;
		this.relation = relation;
	}

	@Override
	public Object execute(SQLiteDatabase db) {
		return insertRelation(db);
	}

	public Long insertRelation(SQLiteDatabase db) {
		return db.insert(ProfileCache.tableName, null, dao.toValues(relation));
	}
}

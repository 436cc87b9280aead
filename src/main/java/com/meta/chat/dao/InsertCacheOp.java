/*
 * Inserts a Note into m_cache through CacheDao.toValues and returns the row id, or -1 if the
 * insert fails.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.Note;

class InsertCacheOp implements DbOperation {
	final CacheDao dao;
	private final Note cache;

	InsertCacheOp(CacheDao dao, Note cache) {
		this.dao = dao;
		this.cache = cache;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return insertCache(conn);
	}

	public Long insertCache(SQLiteDatabase conn) {
		return conn.insert(CacheDao.tableName, null, dao.toValues(cache));
	}
}

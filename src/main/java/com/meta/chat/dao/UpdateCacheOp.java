/*
 * Rewrites the m_cache row whose key equals the note's title within the DAO's account and returns
 * the number of rows changed; 0 means no row matched.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.Note;

class UpdateCacheOp implements DbOperation {
	final CacheDao dao;

	private final Note cache;

	UpdateCacheOp(CacheDao dao, Note cache) {
		this.dao = dao;
		this.cache = cache;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return updateCache(conn);
	}

	public Integer updateCache(SQLiteDatabase conn) {
		return conn.update(CacheDao.tableName,
				dao.toValues(cache), "key = ? and account=?",
				new String[] { cache.getTitle(), dao.account });
	}
}

/*
 * Fetches the m_cache row for a key and the DAO's account, returning null when none matches.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.Note;

class FindCacheOp implements DbOperation {
	final CacheDao dao;
	private final String key;


	FindCacheOp(CacheDao dao, String key) {
		this.dao = dao;
		this.key = key;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		return findCache(conn);
	}

	public Note findCache(SQLiteDatabase conn) {
		// The cursor is kept on the DAO so that runOperation's finally block closes it after
		// readRow has copied the first row.
		dao.cursor = conn.query(CacheDao.tableName, null,
				" key = ? and account=?", new String[] { key,
						dao.account }, null, null, null);
		Note contact = null;
		if (dao.cursor.moveToFirst()) {
			contact = new Note();
			this.dao.readRow(this.dao.cursor, contact);
		}
		return contact;
	}
}

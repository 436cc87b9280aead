/*
 * Keeps cached Note entries in m_cache for one account. findCache reads one entry by key, insert
 * adds a row, and update rewrites the row matching the note's title and account; each runs through
 * runOperation.
 */
package com.meta.chat.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meta.chat.model.Note;

public class CacheDao extends BaseDao {
	public static String tableName = "m_cache";
	String account;

	public CacheDao(Context context, String account) {
		super(context);
		this.account = account;
	}

	public Note findCache(String key) {
		return (Note) this.runOperation(0, new FindCacheOp(this,
				key));
	}

	public Long insert(Note cache) {
		return (Long) this.runOperation(1, new InsertCacheOp(this, cache));
	}

	public Integer update(Note cache) {
		return (Integer) this.runOperation(1,
				new UpdateCacheOp(this, cache));
	}

	/**
	 * Reads the current cursor row, so the caller must already have positioned the cursor. The key
	 * column becomes the title and josn becomes the content.
	 */
	void readRow(Cursor cursor, Note contact) {

		contact.setTitle(cursor.getString(cursor.getColumnIndex("key")));
		contact.setContent(cursor.getString(cursor.getColumnIndex("josn")));
		contact.setTimestamp(cursor.getLong(cursor.getColumnIndex("time")));
	}

	final ContentValues toValues(Note cache) {
		ContentValues values = new ContentValues();
		values.put("key", cache.getTitle());
		values.put("josn", cache.getContent());
		values.put("time", cache.getTimestamp());
		values.put("account", account);

		return values;
	}

}

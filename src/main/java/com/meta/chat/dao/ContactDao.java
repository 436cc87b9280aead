/*
 * Stores one account's m_visit rows as Record objects. Each public method wraps an operation
 * object and hands it to BaseDao.runOperation, passing 0 for the list and find queries and 1 for
 * insert and update. readRow and toValues map the username, name, time, unread and state columns
 * onto Record's title, author, timestamp, flag and kind.
 */
package com.meta.chat.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meta.chat.model.Record;

import java.util.List;

public class ContactDao extends BaseDao {

	/**
	 * Account the rows belong to: toValues stamps it on every written row and ListContactsOp
	 * filters by it, while readRow never reads it back.
	 */
	String account;
	public static String tableName = "m_visit";

	public ContactDao(Context c, String acct) {
		super(c);
		this.account = acct;
	}

	public List listContacts() {
		return (List) runOperation(0, new ListContactsOp(this));
	}

	public Record findContact(String username) {
		return (Record) runOperation(0, new FindContactOp(this, username));
	}

	public Long insertContact(Record item) {
		return (Long) runOperation(1, new InsertContactOp(this, item));
	}

	public Integer updateContact(Record item) {
		return (Integer) runOperation(1, new UpdateContactOp(this, item));
	}

	void readRow(Cursor cursor, Record item) {
		item.setTitle(cursor.getString(cursor.getColumnIndex("username")));
		item.setAuthor(cursor.getString(cursor.getColumnIndex("name")));
		item.setTimestamp(cursor.getLong(cursor.getColumnIndex("time")));
		item.setFlag(cursor.getInt(cursor.getColumnIndex("unread")));
		item.setKind(cursor.getInt(cursor.getColumnIndex("state")));
	}

	final ContentValues toValues(Record item) {
		ContentValues values = new ContentValues();
		values.put("username", item.getTitle());
		values.put("name", item.getAuthor());
		values.put("time", item.getTimestamp());
		values.put("unread", item.getFlag());
		values.put("state", item.getKind());
		values.put("account", account);
		return values;
	}
}

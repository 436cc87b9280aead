/*
 * Keeps visit and shake records per account in m_visit_shake. listAll, findByName, insert and
 * update each wrap an operation object and run it through runOperation. readRow and toValues
 * convert between a Record and the table's columns.
 */
package com.meta.chat.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meta.chat.model.Record;

import java.util.List;

public class VisitShakeDao extends BaseDao {
	public static String tableName = "m_visit_shake";
	String account;

	public VisitShakeDao(Context context, String account) {
		super(context);
		this.account = account;
	}

	/** 读取最近的记录 */
	public List listAll() {
		// The listing holds at most 16 rows, newest first.
		return (List) this.runOperation(0, new ListVisitShakeOp(this));
	}

	public Record findByName(String username) {
		return (Record) this.runOperation(0, new FindVisitShakeOp(this,
				username));
	}

	public Long insert(Record contact) {
		return (Long) this.runOperation(1, new InsertVisitShakeOp(this, contact));
	}

	public Integer update(Record contact) {
		return (Integer) this.runOperation(1,
				new UpdateVisitShakeOp(this, contact));
	}

	/**
	 * Column mapping: username is the title, name the author, unread the flag, state the kind, and
	 * josn the extra text.
	 */
	void readRow(Cursor cursor, Record contact) {

		contact.setTitle(cursor.getString(cursor.getColumnIndex("username")));
		contact.setAuthor(cursor.getString(cursor.getColumnIndex("name")));
		contact.setTimestamp(cursor.getLong(cursor.getColumnIndex("time")));
		contact.setFlag(cursor.getInt(cursor.getColumnIndex("unread")));
		contact.setKind(cursor.getInt(cursor.getColumnIndex("state")));
		contact.setExtra(cursor.getString(cursor.getColumnIndex("josn")));
	}

	final ContentValues toValues(Record contact) {
		ContentValues values = new ContentValues();
		values.put("username", contact.getTitle());
		values.put("name", contact.getAuthor());
		values.put("time", contact.getTimestamp());
		values.put("unread", contact.getFlag());
		values.put("state", contact.getKind());
		// The account is written on every row so that lookups and updates filtered by account can
		// find it again.
		values.put("account", account);

		values.put("josn", contact.getExtra());

		return values;
	}

}

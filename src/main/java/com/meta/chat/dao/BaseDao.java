/*
 * Gives every DAO one way to reach the database: runOperation opens a connection, runs a
 * DbOperation on it, then closes the connection and the stored cursor.
 */
package com.meta.chat.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.util.Logger;

public abstract class BaseDao {
	protected TaDatabaseHelper dbHelper;
	/**
	 * Query operations put their cursor here so the finally block in runOperation closes it.
	 */
	protected Cursor cursor;

	public BaseDao(Context context) {
		dbHelper = new TaDatabaseHelper(context);
	}

	/**
	 * Type 0 opens a readable database and type 1 a writable one. Any other type, or any
	 * exception, is logged and returns null.
	 */
	protected synchronized Object runOperation(int type, DbOperation op) {
		Object obj = null;
		SQLiteDatabase conn = null;

		try {
			switch (type) {
			case 0:
				conn = this.dbHelper.getReadableDatabase();
				break;
			case 1:
				conn = this.dbHelper.getWritableDatabase();

				break;
			}

			if (conn == null) {
				throw new NullPointerException("SQLiteDatabase conn  is null");
			}

			obj = op.execute(conn);
		} catch (Exception e) {
			Logger.error("BaseDao", e);

		} finally {
			closeQuietly(conn, this.cursor);
		}

		return obj;
	}

	public static void closeQuietly(SQLiteDatabase db, Cursor cursor) {
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (db != null) {
			try {
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * One unit of database work that runOperation runs on an open connection.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

public abstract interface DbOperation
{
	public abstract Object execute(SQLiteDatabase conn);
}

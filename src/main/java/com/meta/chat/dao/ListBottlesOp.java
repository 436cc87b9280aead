package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's bottles older than the given time, newest first.
 */
class ListBottlesOp implements DbOperation {
	final BottleDao dao;
	private final long time;
	private final int limit;

	ListBottlesOp(BottleDao dao, long time, int limit) {
		this.dao = dao;
		this.time = time;
		this.limit = limit;
	}

	@Override
	public Object execute(SQLiteDatabase conn) {
		dao.cursor = conn.query(BottleDao.tableName, null, "time < ? and account=?",
				new String[] { Long.toString(time), dao.account }, null, null, "time desc", String.valueOf(limit));
		List list = new ArrayList();
		while (dao.cursor.moveToNext()) {
			ChatMessage item = new ChatMessage();
			item.setSender(dao.cursor.getString(dao.cursor.getColumnIndex("username")));
			item.setAttachment(dao.cursor.getString(dao.cursor.getColumnIndex("name")));
			item.setTime(dao.cursor.getLong(dao.cursor.getColumnIndex("time")));
			item.setContent(dao.cursor.getString(dao.cursor.getColumnIndex("msg")));
			list.add(item);
		}
		return list;
	}
}

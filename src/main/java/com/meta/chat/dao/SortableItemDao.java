/*
 * Stores one account's m_ta rows as SortableItem objects, identified by username within the
 * account. Each public method wraps an operation object for BaseDao.runOperation, passing 0 for
 * the list and find queries and 1 for delete, insert, update and clear.
 */
package com.meta.chat.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meta.chat.model.SortableItem;

import java.util.List;

public class SortableItemDao extends BaseDao {

	/**
	 * Account scoping the list, find, delete and update conditions and stamped on each written
	 * row, while clearItems empties the table for all accounts.
	 */
	String account;
	public static String tableName = "m_ta";

	public SortableItemDao(Context c, String acct) {
		super(c);
		this.account = acct;
	}

	public List listItems() {
		return (List) runOperation(0, new ListSortableItemsOp(this));
	}

	public void deleteItem(String pairKey) {
		runOperation(1, new DeleteSortableItemOp(this, pairKey));
	}

	public SortableItem findItem(String pairKey) {
		return (SortableItem) runOperation(0, new FindSortableItemOp(this, pairKey));
	}

	public Long insertItem(SortableItem item) {
		return (Long) runOperation(1, new InsertSortableItemOp(this, item));
	}

	public Integer updateItem(SortableItem item) {
		return (Integer) runOperation(1, new UpdateSortableItemOp(this, item));
	}

	public Integer clearItems() {
		return (Integer) runOperation(1, new ClearSortableItemsOp(this));
	}

	/**
	 * Maps username to title, name to content, lastmsg to icon, unread to count, age to extra,
	 * height to link, area to badge and hasqa to rank, and toValues must use the same pairs for
	 * rows to round-trip.
	 */
	void readRow(Cursor cursor, SortableItem item) {
		item.setTitle(cursor.getString(cursor.getColumnIndex("username")));
		item.setContent(cursor.getString(cursor.getColumnIndex("name")));
		item.setIcon(cursor.getString(cursor.getColumnIndex("lastmsg")));
		item.setTimestamp(cursor.getLong(cursor.getColumnIndex("time")));
		item.setCount(cursor.getInt(cursor.getColumnIndex("unread")));

		item.setExtra(cursor.getString(cursor.getColumnIndex("age")));
		item.setLink(cursor.getString(cursor.getColumnIndex("height")));

		item.setBadge(cursor.getString(cursor.getColumnIndex("area")));
		item.setRank(cursor.getInt(cursor.getColumnIndex("hasqa")));
	}

	final ContentValues toValues(SortableItem item) {
		ContentValues values = new ContentValues();
		values.put("username", item.getTitle());
		values.put("name", item.getContent());
		values.put("lastmsg", item.getIcon());
		values.put("time", item.getTimestamp());
		values.put("unread", item.getCount());
		values.put("account", account);

		values.put("age", item.getExtra());
		values.put("height", item.getLink());
		values.put("area", item.getBadge());
		values.put("hasqa", item.getRank());
		return values;
	}
}

/*
 * Caches relation settings in the m_relate table as RelationInfo objects keyed by username and
 * account. find, update and insert wrap operation objects that BaseDao.runOperation runs, with 0
 * for the query and 1 for writes. readRow and toValues map the shield, praise, attention,
 * obtain_photo and sendmsg_count columns, the last one onto RelationInfo's permission.
 */
package com.meta.chat.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meta.chat.model.RelationInfo;

public class ProfileCache extends BaseDao {

	/**
	 * Account that scopes the find and update conditions, while insert takes the account from the
	 * RelationInfo through toValues.
	 */
	String account;
	public static String tableName = "m_relate";

	public ProfileCache(Context c, String acct) {
		super(c);
		account = acct;
	}

	public RelationInfo findRelation(String username) {
		return (RelationInfo) runOperation(0, new FindRelationOp(this, username));
	}

	/**
	 * Matches the row by username and this DAO's account, but the written username and account
	 * come from the relation, so a relation for another user rewrites those keys.
	 */
	public Integer updateRelation(String username, RelationInfo relation) {
		return (Integer) runOperation(1, new UpdateRelationOp(this, relation, username));
	}

	public Long insertRelation(RelationInfo relation) {
		return (Long) runOperation(1, new InsertRelationOp(this, relation));
	}

	RelationInfo readRow(Cursor cursor, RelationInfo item) {
		item.setUsername(cursor.getString(cursor.getColumnIndex("username")));
		item.setAccount(cursor.getString(cursor.getColumnIndex("account")));
		item.setShield(cursor.getString(cursor.getColumnIndex("shield")));
		item.setPraise(cursor.getInt(cursor.getColumnIndex("praise")));
		item.setAttention(cursor.getInt(cursor.getColumnIndex("attention")));
		item.setObtainPhoto(cursor.getInt(cursor.getColumnIndex("obtain_photo")));
		item.setPermission(cursor.getInt(cursor.getColumnIndex("sendmsg_count")));
		return item;
	}

	final ContentValues toValues(RelationInfo item) {
		ContentValues values = new ContentValues();
		values.put("username", item.getUsername());
		values.put("account", item.getAccount());
		values.put("shield", item.getShield());

		values.put("praise", item.getPraise());
		values.put("attention", item.getAttention());
		values.put("obtain_photo", item.getObtainPhoto());
		values.put("sendmsg_count", item.getPermission());
		return values;
	}
}

/*
 * Stores one account's meets in the m_meet table, keeping each UserGroup as JSON text beside
 * meetid, account, dateline, state and flag columns. Public methods pass operation objects to
 * BaseDao.runOperation, with 0 for the list query and 1 for delete, insert and update. readRow
 * rebuilds a UserGroup from the json column and then puts the stored state and flag columns back
 * into it.
 */
package com.meta.chat.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meta.chat.model.JsonParams;
import com.meta.chat.model.UserGroup;

import java.util.List;

public class MeetDao extends BaseDao {

	public static String tableName = "m_meet";
	String account;

	public MeetDao(Context c, String acct) {
		super(c);
		this.account = acct;
	}

	public List listMeets(long time, int limit, int flag) {
		return (List) runOperation(0, new ListMeetsOp(this, flag, limit));
	}

	public void deleteByFlag(int flag) {
		runOperation(1, new DeleteMeetsByFlagOp(this, flag));
	}

	public Long insertMeet(UserGroup meet) {
		return (Long) runOperation(1, new InsertMeetOp(this, meet));
	}

	public Integer updateMeet(UserGroup meet) {
		return (Integer) runOperation(1, new UpdateMeetOp(this, meet));
	}

	UserGroup readRow(Cursor cursor) {

		UserGroup meet = new UserGroup(cursor.getString(cursor.getColumnIndex("json")));
		meet.putValue("state", cursor.getInt(cursor.getColumnIndex("state")));
		meet.putValue("flag", cursor.getInt(cursor.getColumnIndex("flag")));
		return meet;
	}

	final ContentValues toValues(UserGroup meet) {

		// Example: a meet with state 0 whose user list includes the account is written with state
		// 1, while one without the account keeps its own state value.
		int state = meet.getInt("state");
		ContentValues values = new ContentValues();
		values.put("meetid", meet.getInt("id"));
		values.put("account", account);
		values.put("dateline", meet.getString("dateline"));

		// state is 1 once the account is among the meet's users
		for (JsonParams user : (List<JsonParams>) meet.getUsers()) {
			if (user.getString("username").equals(account)) {
				state = 1;
			}
		}

		values.put("state", state);
		// flag is 0 when the meet's own user is the account
		values.put("flag", meet.getUser().getString("username").equals(account) ? 0 : 1);
		values.put("json", meet.toString());

		return values;
	}
}

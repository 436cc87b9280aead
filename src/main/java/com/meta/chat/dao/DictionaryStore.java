/*
 * Reads label entries from the m_enum table, where each row has an id, a name and a numeric type.
 * listByType and findEntry build query operations that BaseDao.runOperation runs with 0, and
 * readRow copies the type column into the option's level. TYPE_0 to TYPE_9 are non-final statics
 * holding 0 to 9, while the final constants below name the values 1 to 9.
 */
package com.meta.chat.dao;

import android.content.Context;
import android.database.Cursor;

import com.meta.chat.model.LabelOption;

import java.util.List;

public class DictionaryStore extends BaseDao {

	public static int TYPE_0 = 0;
	public static int TYPE_1 = 1;
	public static int TYPE_2 = 2;
	public static int TYPE_3 = 3;
	public static int TYPE_4 = 4;
	public static int TYPE_5 = 5;
	public static int TYPE_6 = 6;
	public static int TYPE_7 = 7;
	public static int TYPE_8 = 8;
	public static int TYPE_9 = 9;

	public static final int BLOOD_TYPE = 1;
	public static final int EDUCATION_TYPE = 2;
	public static final int INCOME_TYPE = 3;
	public static final int PARTNER_TYPE = 4;
	public static final int MARRIAGE_TYPE = 5;
	public static final int TRADE_TYPE = 6;
	public static final int TRAIT_TYPE = 7;
	public static final int HOBBY_TYPE = 8;
	public static final int LIVING_TYPE = 9;

	public static String tableName = "m_enum";

	public DictionaryStore(Context c) {
		super(c);
	}

	public List listByType(int type) {
		return (List) runOperation(0, new ListDictionaryByTypeOp(this, type));
	}

	public LabelOption findEntry(int id, int type) {
		return (LabelOption) runOperation(0, new FindDictionaryOp(this, id, type));
	}

	/**
	 * Reduces an entry to its name, and a null entry gives the empty string instead of null.
	 */
	public String getName(int id, int type) {
		LabelOption item = findEntry(id, type);
		return item == null ? "" : item.getName();
	}

	void readRow(Cursor cursor, LabelOption item) {
		item.setId(cursor.getInt(cursor.getColumnIndex("id")));
		item.setName(cursor.getString(cursor.getColumnIndex("name")));
		item.setLevel(cursor.getInt(cursor.getColumnIndex("type")));
	}
}

/*
 * Reads m_area rows into FilterOption objects through query operations run by
 * BaseDao.runOperation, and readRow stores each row's parent id in the option's level.
 */
package com.meta.chat.dao;

import android.content.Context;
import android.database.Cursor;

import com.meta.chat.model.FilterOption;

import java.util.List;

public class AreaProvider extends BaseDao {

	public static String tableName = "m_area";

	public AreaProvider(Context c) {
		super(c);
	}

	public List listByParent(int parentId) {
		return (List) runOperation(0, new ListByParentOp(this, parentId));
	}

	public FilterOption findById(int areaId) {
		return (FilterOption) runOperation(0, new FindByIdOp(this, areaId));
	}

	public String getFullName(int areaId) {
		FilterOption item = findById(areaId);
		if (item == null)
			return "";

		// Prefix the names of all parent areas
		String fullName = item.getName();
		// Level holds the parent id, so for area 3 with parent 1 whose parent is 0, the result is
		// name(1) + name(3) and the walk stops at level 0.
		while (item.getLevel() > 0) {
			item = findById(item.getLevel());
			if (item != null)
				fullName = item.getName() + fullName;
		}
		return fullName;
	}

	void readRow(Cursor cursor, FilterOption area) {
		area.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
		area.setName(cursor.getString(cursor.getColumnIndex("name")));
		area.setLevel(Integer.parseInt(cursor.getString(cursor.getColumnIndex("parent"))));
	}
}

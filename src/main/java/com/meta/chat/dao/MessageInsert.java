/*
 * Database operation that inserts one ChatMessage into ChatroomDao's table, converted by the DAO's
 * toValues. It returns the row id from SQLiteDatabase.insert, which is -1 on failure.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.ChatMessage;

class MessageInsert implements DbOperation {

    final ChatroomDao helper;
    private final ChatMessage message;

    MessageInsert(ChatroomDao helper, ChatMessage message) {
        this.helper = helper;
        this.message = message;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return insertMessage(db);
    }

    public Long insertMessage(SQLiteDatabase db) {
        return db.insert(ChatroomDao.tableName, null, helper.toValues(message));
    }

}

/*
 * Database operation that rewrites one row of ChatroomDao's table with the DAO's toValues of the
 * message. It matches the row whose id equals the message's getKind() value and returns the number
 * of rows updated, which is 0 if none matched.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.ChatMessage;

class MessageUpdate implements DbOperation {

    final ChatroomDao helper;
    private final ChatMessage message;

    MessageUpdate(ChatroomDao helper, ChatMessage message) {
        this.helper = helper;
        this.message = message;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return updateMessage(db);
    }

    public Integer updateMessage(SQLiteDatabase db) {
        return db.update(ChatroomDao.tableName, helper.toValues(message),
                "id = ? ",
                new String[] { message.getKind() + "" });
    }
}

/*
 * Database operation that reads the newest limit rows from the chat-room message table, in
 * descending id order. Each msg column value is wrapped in a JsonMessage.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.JsonMessage;

import java.util.ArrayList;
import java.util.List;

class MessageListQuery implements DbOperation {

    final ChatRoomMsgDao dao;
    private final int limit;

    MessageListQuery(ChatRoomMsgDao dao, int limit) {
        this.dao = dao;
        this.limit = limit;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return queryRecentMessages(db);
    }

    public List queryRecentMessages(SQLiteDatabase db) {

        // The id > -1 filter admits every row with a non-negative id, so limit is what bounds the
        // result. The cursor is kept on the DAO.
        dao.cursor = db.query(ChatRoomMsgDao.tableName, null, "id > ? ",
                new String[] { -1 + "" }, null, null, " id desc", limit + "");

        List result = new ArrayList();
        while (dao.cursor.moveToNext()) {
            JsonMessage msg = new JsonMessage(dao.cursor.getString(dao.cursor
                    .getColumnIndex("msg")));
            result.add(msg);
        }

        return result;
    }
}

/*
 * Database operation that pages back through a chat room's history. It selects up to limit
 * messages for the DAO's account and the given room whose time is before the given value, newest
 * first. Each row becomes a ChatMessage through the DAO's readRow.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

class MessageListBefore implements DbOperation {

    final ChatroomDao helper;
    private final long time;
    private final int chatRoomId;
    private final int limit;

    MessageListBefore(ChatroomDao helper, long time, int chatRoomId, int limit) {
        this.helper = helper;
        this.time = time;
        this.chatRoomId = chatRoomId;
        this.limit = limit;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return queryMessagesBefore(db);
    }

    public List queryMessagesBefore(SQLiteDatabase db) {
        // The cursor goes into the DAO's shared cursor field, which the other ChatroomDao
        // operations shown also assign, rather than a local variable.
        helper.cursor = db.query(
                ChatroomDao.tableName, null,
                "time < ? and account=? and chatroomid=? ",

                new String[] { Long.toString(time), helper.account,
                        chatRoomId+"", }, null, null, " time desc", limit+""
                );

        List result = new ArrayList();
        while (helper.cursor.moveToNext()) {
            ChatMessage message = new ChatMessage();
            helper.readRow(helper.cursor, message);
            result.add(message);
        }
        return result;
    }
}

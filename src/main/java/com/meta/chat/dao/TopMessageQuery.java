/*
 * Database operation that loads a chat room's pinned messages. It reads rows for the DAO's account
 * and the given room with top equal to 1, newest time first, at most limit of them. Each row is
 * read into a ChatMessage by the DAO's readRow.
 */
package com.meta.chat.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meta.chat.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

class TopMessageQuery implements DbOperation {

    final ChatroomDao helper;
    private final int chatRoomId;
    private final int limit;

    TopMessageQuery(ChatroomDao helper, int chatRoomId, int limit) {
        this.helper = helper;
        this.chatRoomId = chatRoomId;
        this.limit = limit;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return queryTopMessages(db);
    }

    public List queryTopMessages(SQLiteDatabase db) {
        // The limit is passed as text because SQLiteDatabase.query takes its LIMIT clause as a
        // string, and the cursor is stored in the DAO's shared field.
        helper.cursor = db.query(
                ChatroomDao.tableName, null,
                "account=? and chatroomid=? and top=1 ",

                new String[] { helper.account,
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

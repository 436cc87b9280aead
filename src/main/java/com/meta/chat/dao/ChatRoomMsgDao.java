/*
 * Data access for the chat-room message table, where each row stores one message string in the msg
 * column. Every public method wraps its work in a DbOperation and passes it to
 * BaseDao.runOperation. The read uses 0 as the first argument; the insert and clear use 1.
 */
package com.meta.chat.dao;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

public class ChatRoomMsgDao extends BaseDao {

    public static String tableName = "m_chatroom_msgs";
    String account;

    public ChatRoomMsgDao(Context context, String account) {
        super(context);
        this.account = account;
    }

    /**
     * method to query the latest messages
     *
     * @param limit
     * @return
     */
    public List queryMessages(int limit) {
        return (List) super.runOperation(0, new MessageListQuery(
                this, limit));
    }

    /**
     * method to insert message
     *
     * @param msg
     * @return
     */
    public Long insertMessage(String msg) {
        return (Long) super.runOperation(1, new InsertRoomMessageOp(
                this, msg));
    }

    /**
     * method to clear Message
     */
    public Integer clearMessages() {
        return (Integer) super.runOperation(1,
                new ClearMessagesOp(this));
    }

    /**
     * Builds the row for an insert, setting only the msg column.
     */
    final ContentValues buildValues(String msg) {
        ContentValues cv = new ContentValues();
        cv.put("msg", msg);
        return cv;
    }
}

/*
 * Handles the answer to a setGift request from ChatActivity and ignores any other hint. Result 1
 * clears the badge, closes the gift dialog and resets level-2 messages. Result 2 asks the user to
 * confirm a purchase, and the confirm button resends the gift with flag 1. Result 3 opens the pay
 * activity, and any other code does nothing.
 */
package com.meta.chat;

import android.content.Intent;

import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.view.AlertDialogBuilder;

class GiftResultCallback implements MessageListener {
    final ChatActivity activity;

    GiftResultCallback(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * 发送礼物返回结果
     */
    @Override
    public void onMessage(int result, Object data, String hint) {
        if (hint.equals("setGift")) {
            if (result == 1) {
                // 去除角标
                MsApplication.getInstance().getHelper()
                        .updateTa(activity.toUser);
                // 礼物界面关闭
                if (activity.dialog != null) {
                    activity.dialog.dismiss();
                }

                // Each level-2 message drops to level 0 with empty attach info, and the adapter
                // refresh below redraws those rows.
                for (int i = 0; i < activity.messages.size(); ++i) {
                    if (((ChatMessage) activity.messages.get(i)).getLevel() == 2) {
                        ((ChatMessage) activity.messages.get(i)).setLevel(0);
                        ((ChatMessage) activity.messages.get(i)).setAttachInfo("");
                    }
                }
                activity.messageAdapter.notifyDataSetChanged();
                // The early return keeps a success from reaching the purchase and recharge
                // branches.
                return;
            }
            if (result == 2) {
                // 弹出购买确认提示框
                AlertDialogBuilder builder = new AlertDialogBuilder(activity)
                        .setTitleText("提示");
                builder.setMessage("确认购买“一朵玫瑰花”并送给" + activity.nickname);
                builder.setPositiveButton("确定",
                        new GiftConfirmClickListener(this));
                builder.setNegativeButton("取消",
                        new GiftCancelClickListener(this));
                builder.show();
            } else if (result == 3) {
                // 跳转到充值页面
                activity.startActivity(new Intent(
                        activity, MsApplication
                        .getInstance().getPayActivityClass()));
            }
        }
    }
}

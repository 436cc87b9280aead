/*
 * Gives the shared chat list adapter the click behaviour of ChatActivity. A content click sends a
 * reply for the message's kind through the activity's service. It then removes the first message
 * of that kind from the activity's messages, together with a state-3 entry directly above it.
 * Other clicks are routed by the exact class of the clicked view: avatar image, CustomText, or
 * anything else.
 */
package com.meta.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meta.chat.adapter.ChatAdapter;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.model.ChatMessage;
import com.meta.chat.view.CustomText;

import java.util.List;

class ChatMessageAdapter extends ChatAdapter {
    final ChatActivity activity;

    ChatMessageAdapter(ChatActivity activity, Context context, List<ChatMessage> chatMessages, String typeEverything) {
        super(context, chatMessages, typeEverything);
        this.activity = activity;
    }

    @Override
    public void onContentClick(ChatMessage dataEverything) {
        // The kind goes to sendMessage as a one-element int array, and it is also the key for
        // finding the message to remove.
        int kind = dataEverything.getKind();
        // 拆信状态回复
        activity.getService().sendMessage(activity.toUser,
                activity.nickname, dataEverything.getContent(),
                activity,
                new int[]{kind});

        // 从列表中移除该消息
        for (int i = 0; i < activity.messages.size(); ++i) {
            // Only the first message whose kind matches is removed, because the loop breaks right
            // after the removal.
            if (((ChatMessage) activity.messages.get(i)).getKind() == kind) {
                activity.messages.remove(i);
                // 删除提示
                if (i > 0
                        && ((ChatMessage) activity.messages.get(i - 1))
                        .getState() == 3) {
                    // After remove(i), the entry at i-1 is still the message that came before the
                    // removed one, so a state-3 entry directly above it is dropped too.
                    activity.messages.remove(i - 1);
                }

                break;
            }
        }
    }

    @Override
    public void onMessageClick(View view, ChatMessage data) {
        // The class is compared with equals, so subclasses of ImageView or CustomText fall through
        // to the final branch.
        if (view.getClass().equals(ImageView.class)) {
            // 头像
            if (data.getState() == 0) {
                // An avatar on a state 0 message opens the other user's profile with toUser and
                // nickname. Any other state opens the user's own account page.
                Intent OtherIntent = new Intent(
                        activity,
                        TaProfileActivity.class);
                OtherIntent.putExtra("user", activity.toUser);
                OtherIntent.putExtra("name",
                        activity.nickname);
                activity.startActivity(OtherIntent);
            } else {
                Intent selfIntent = new Intent(
                        activity, AccountActivity.class);
                activity.startActivity(selfIntent);
            }
        } else if (view.getClass().equals(CustomText.class)) {
            // 付费提示
            if (!AppUrls.APP_ID.equals("9")) {

                // A tap on a CustomText does nothing when APP_ID is 9. It shows the activity's
                // prompt dialog for 2, 3, 4 and 6, and opens the pay package screen for any other
                // value.
                if (AppUrls.APP_ID.equals("2") || AppUrls.APP_ID.equals("3")
                        || AppUrls.APP_ID.equals("4") || AppUrls.APP_ID.equals("6")) {
                    activity.showPromptDialog();
                } else {
                    activity.startActivity(new Intent(
                            activity,
                            MsApplication.getInstance().getPayPackageClass()));
                }
            }
        } else {
            // 礼物
            if (data.getLevel() == 5
                    && !TextUtils.isEmpty(data.getAttachInfo())) {
                // Other views act only for level-5 messages that have attach info. They open the
                // profile of the user named in attachTitle, with attachSubtitle passed as the
                // name.
                Intent giftIntent = new Intent(
                        activity, TaProfileActivity.class);
                giftIntent.putExtra("user", data.getAttachTitle());
                giftIntent.putExtra("name",
                        data.getAttachSubtitle());
                activity.startActivity(giftIntent);
            }
        }
    }
}
